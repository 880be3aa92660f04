/*
 * Holds the application's single project object. Its constructor stores itself as the static
 * instance, sets the project language, permissions, a procedure collection and a colour palette,
 * and registers each window object under its name. The window fields come from field initialisers,
 * which Java runs after super() and before the constructor body. They therefore exist when
 * ajouterFenetre is called, but they are built while getInstance() still returns null on first
 * construction. The other methods answer fixed configuration queries from the base class, and
 * WDLanceur hands this class to the launcher.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import com.zalrelix.wmdialoguehtml.R;

public 	class GWDPWM_Dialogue_HTML extends fr.pcsoft.wdjava.core.application.WDProjet {
	
	/**
	 * Static handle read by windows and activities. Each construction overwrites it, so the most
	 * recently built project is the one returned.
	 */
	private static GWDPWM_Dialogue_HTML ms_instance = null;
	public static GWDPWM_Dialogue_HTML getInstance() {
		return ms_instance;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelWLangage mWD_FEN_AppelWLangage = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelWLangage();
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Accueil mWD_FEN_Accueil = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Accueil();
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelJavascript mWD_FEN_AppelJavascript = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelJavascript();
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration3 mWD_FEN_Guiderespiration3 = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration3();
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration2 mWD_FEN_Guiderespiration2 = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration2();
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration1 mWD_FEN_Guiderespiration1 = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration1();
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration4 mWD_FEN_Guiderespiration4 = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration4();
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_ballon mWD_FEN_ballon = new com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_ballon();
	
	/**
	 * Every getter calls checkOuverture on its window before returning it; reading the public
	 * field directly skips that call.
	 */
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelWLangage getFEN_AppelWLangage() {
		mWD_FEN_AppelWLangage.checkOuverture();
		return mWD_FEN_AppelWLangage;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Accueil getFEN_Accueil() {
		mWD_FEN_Accueil.checkOuverture();
		return mWD_FEN_Accueil;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelJavascript getFEN_AppelJavascript() {
		mWD_FEN_AppelJavascript.checkOuverture();
		return mWD_FEN_AppelJavascript;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration3 getFEN_Guiderespiration3() {
		mWD_FEN_Guiderespiration3.checkOuverture();
		return mWD_FEN_Guiderespiration3;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration2 getFEN_Guiderespiration2() {
		mWD_FEN_Guiderespiration2.checkOuverture();
		return mWD_FEN_Guiderespiration2;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration1 getFEN_Guiderespiration1() {
		mWD_FEN_Guiderespiration1.checkOuverture();
		return mWD_FEN_Guiderespiration1;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration4 getFEN_Guiderespiration4() {
		mWD_FEN_Guiderespiration4.checkOuverture();
		return mWD_FEN_Guiderespiration4;
	}
	public com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_ballon getFEN_ballon() {
		mWD_FEN_ballon.checkOuverture();
		return mWD_FEN_ballon;
	}
		
		
	public  GWDPWM_Dialogue_HTML() {
		super();
		// Assigned at the start of the body, so anything reached from the later calls in this
		// constructor that uses getInstance() sees this object.
		ms_instance = this;
		setLangueProjet(
			new int[]{1},
			new int[]{0},
			1,
			false);
		declarerPermission("android.permission.WRITE_EXTERNAL_STORAGE");
		declarerPermission("android.permission.INTERNET");
		// Registers the collection's instance here; its static init and term are driven separately
		// by initCollections and terminaisonCollections.
		ajouterCollectionProcedures(com.zalrelix.wmdialoguehtml.wdgen.GWDCPCOL_GUIDE3.getInstance());
		setPaletteCouleurGabarit(
			new fr.pcsoft.wdjava.ui.couleur.a_2[]{
				getCouleur_GEN(0xff394ae1),
				getCouleur_GEN(0xff26a0fa),
				getCouleur_GEN(0xff6dbc61),
				getCouleur_GEN(0xff85a800),
				getCouleur_GEN(0xffd2ac54),
				getCouleur_GEN(0xffc9822b),
				getCouleur_GEN(0xffa95cf8),
				getCouleur_GEN(0xffb86592),
				getCouleur_GEN(0xffb74a5e),
				getCouleur_GEN(0xff654e44),
				getCouleur_GEN(0xffa5a595)});
		// The registration names match the name each window gives itself; for example,
		// FEN_AppelWLangage calls setNom with that same string.
		ajouterFenetre("FEN_AppelWLangage", mWD_FEN_AppelWLangage);
		ajouterFenetre("FEN_Accueil", mWD_FEN_Accueil);
		ajouterFenetre("FEN_AppelJavascript", mWD_FEN_AppelJavascript);
		ajouterFenetre("FEN_Guiderespiration3", mWD_FEN_Guiderespiration3);
		ajouterFenetre("FEN_Guiderespiration2", mWD_FEN_Guiderespiration2);
		ajouterFenetre("FEN_Guiderespiration1", mWD_FEN_Guiderespiration1);
		ajouterFenetre("FEN_Guiderespiration4", mWD_FEN_Guiderespiration4);
		ajouterFenetre("FEN_ballon", mWD_FEN_ballon);
		
	}
	
	
	public String getVersionApplication() {
		return "30.53.0.0";
	}
	
	
	public String getNomSociete() {
		return "PC SOFT";
	}
	
	
	public String getNomAPK() {
		return "WM Dialogue HTML";
	}
	
	
	public int getIdNomApplication() {
		return R.string.app_name;
	}
	
	
	public String getNomFichierProperties(final int nConfiguration) {
		// Only configuration 1 has a properties file name; any other number falls through to the
		// empty string.
		switch(nConfiguration){
			case 1 :
				return "options_compilation_fe5320ec5f69496399d1cfa52c41cbb9.properties";
		}
		return "";
	}
	
	
	public String getPackageRacine() {
		return "com.zalrelix.wmdialoguehtml";
	}
	
	
	public int getIdIconeApplication() {
		return R.drawable.i_c_o_n_e________0;
	}
	
	
	public int getInfoPlateforme(final fr.pcsoft.wdjava.core.application.EWDInfoPlateforme ePlateforme) {
	    // Returns fixed reference metrics. A listed constant gives its value, for example 360 for
	    // LARGEUR_ECRAN; any other constant returns 0, and a null argument makes the enum switch
	    // throw NullPointerException.
	    switch(ePlateforme){
	    	case DPI_ECRAN:
	    		return 160;
	    	case LARGEUR_ECRAN:
	    		return 360;
	    	case HAUTEUR_ECRAN:
	    		return 650;
	    	case HAUTEUR_ACTION_BAR:
	    		return 48;
	    	case HAUTEUR_BARRE_SYSTEME:
	    		return 25;
	    	case HAUTEUR_BARRE_TITRE:
	    		return 25;
	    }
	    return 0;
	}
	
	
	public String getAdresseEmail() {
		return "";
	}
	
	
	public String getNomProjet() {
		return "WM Dialogue HTML";
	}
	
	
	public String getNomConfiguration() {
		return "Application Android";
	}
	
	
	public static class WDLanceur extends fr.pcsoft.wdjava.core.application.WDAbstractLanceur {
		@Override
		public java.lang.Class<? extends fr.pcsoft.wdjava.core.application.WDProjet> getClasseProjet() {
			return com.zalrelix.wmdialoguehtml.wdgen.GWDPWM_Dialogue_HTML.class;
		}
	}
	
	
	@Override
	protected void declarerRessources() {
		// Links the template's standard button image to the packaged drawable resource, so that
		// image name resolves to the resource id in this APK.
		super.ajouterFichierAssocie("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_BTN_STD.PNG?E5_3NP_10_10_10_10",R.drawable.material_design_blue_grey_btn_std_1_np3_10_10_10_10_selector, "");
	}
	
   @Override
	public void initCollections() {
	   // Static setup for the procedure collection; terminaisonCollections calls its matching
	   // term.
	   com.zalrelix.wmdialoguehtml.wdgen.GWDCPCOL_GUIDE3.init();
	}
	
	
	@Override
	public void terminaisonCollections() {
	   com.zalrelix.wmdialoguehtml.wdgen.GWDCPCOL_GUIDE3.term();
	}
	
	
	@Override
	public String getFichierWDM() {
	   // Returns null rather than an empty string, so any caller has to handle the absent case.
	   return null;
	}
	
	
	@Override
	public boolean isActiveThemeMaterialDesign() {
	    return true;
	}
	
	
	@Override
	public boolean isAssistanceAutoHFActive() {
	    return true;
	}
	
	
	@Override
	public boolean isCreationAutoFichierDonnees() {
	    return true;
	}
	
	
	@Override
	public boolean isIgnoreErreurCertificatHTTPS() {
	    return false;
	}
	
	
	@Override
	public boolean isModeAnsi() {
	    return false;
	}
	
	
	@Override
	public boolean isModeGestionFichierMultiUtilisateur() {
	    return true;
	}
	
	
	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}
	
	
			
}
