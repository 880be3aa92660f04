/*
 * Builds a screen with an explanatory label, an HTML field whose two buttons call back into native
 * code, and an action bar. creerChamps constructs the three child objects and must run before
 * initialiserObjet. initialiserObjet configures the window, initialises and registers each child,
 * and ends with terminerInitialisation. Each HTML button runs WL.Execute('AppelHTML', ...), and
 * fWD_appelHTML, which opens its local context under that same name, shows a toast with the text
 * it receives. Inner classes bind to the enclosing window through getWDFenetreThis, and the static
 * WDActiviteFenetre finds the window through the project singleton.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;

public 	class GWDFFEN_AppelWLangage extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre {

	/**
	 * All three child fields stay null until creerChamps runs, and initialiserObjet dereferences
	 * every one of them, so that call order must be kept.
	 */
	public GWDLIB_Le_champ_ci_dessous_est mWD_LIB_Le_champ_ci_dessous_est;
	public GWDHTM_Bouton mWD_HTM_Bouton;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
		
					
    /**
     * Target of the HTML buttons' WL.Execute('AppelHTML', x) calls. The parameter goes through
     * traiterParametre, is appended to a fixed prefix and is shown as a toast; a click on Bouton 2
     * gives "Clic sur le bouton HTML : Bouton 2".
     */
    public void fWD_appelHTML(fr.pcsoft.wdjava.core.WDObjet pWD_appel) {
    	// Opens the local procedure context under the name the HTML page uses. The outer finally
    	// pairs it with finExecProcLocale even on the early return or an unhandled exception.
    	initExecProcLocale("AppelHTML");			
		try {
			pWD_appel = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(pWD_appel,1,16,0);		
			try {
				fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(new fr.pcsoft.wdjava.core.types.WDChaineU("Clic sur le bouton HTML : ").opPlus(pWD_appel));					
			} catch (fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale | fr.pcsoft.wdjava.core.erreur.WDException e) {
				// A non-fatal or platform error raised while building or showing the toast is
				// handed to catch_GEN and the procedure stops there. The finally block still
				// closes the context.
				e.catch_GEN();
				return;
			}
		} finally {
			finExecProcLocale();
		}
    }
		
	@Override
	public void declarerGlobale(final fr.pcsoft.wdjava.core.WDObjet[] pWD_args) {
		// Forwards the arguments with both extra counts set to 0, because this window declares no
		// globals of its own.
		super.declarerGlobale(pWD_args,0,0);
		
		
	
	}
	
	@Override
	protected void creerChamps() {
		// Only constructs the children; their properties are set later in initialiserObjet, so
		// this method has to run first.
		mWD_LIB_Le_champ_ci_dessous_est = new GWDLIB_Le_champ_ci_dessous_est();
		mWD_HTM_Bouton = new GWDHTM_Bouton();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
}								
	
	@Override
	public void initialiserObjet() {
		super.setQuid(3030558834340254753l);
		super.setChecksum("840412382");
		super.setNom("FEN_AppelWLangage");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(getCouleur_GEN(0xff000000));
		super.setCouleurFond(getCouleur_GEN(0xffffffff));
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,408);
		super.setTitre("Appel de procédure WLangage");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(getCouleur_GEN(0xf4000000     ,true));
		super.setCouleurBarreSysteme(getCouleur_GEN(0xff000001     ,true));
		super.setCopieEcranAutorisee(true);
		super.setAncrageAuContenu(0);
		// Dispatches to the empty override further down, so no listeners are attached at window
		// level.
		activerEcoute();
		
			
		// Each child is initialised before it is registered under its name. The action bar goes
		// through ajouterActionBar instead of ajouter. terminerInitialisation stays last so every
		// child is in place when the window completes.
		mWD_LIB_Le_champ_ci_dessous_est.initialiserObjet();
		super.ajouter("LIB_Le_champ_ci_dessous_est",mWD_LIB_Le_champ_ci_dessous_est);
			
		mWD_HTM_Bouton.initialiserObjet();
		super.ajouter("HTM_Bouton",mWD_HTM_Bouton);
			
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		super.terminerInitialisation();
	}
	
	@Override
	public fr.pcsoft.wdjava.core.application.WDProjet getProjet() {
		// Both project accessors return the static singleton, which is null until the project
		// constructor has assigned it.
		return GWDPWM_Dialogue_HTML.getInstance();
	}
	@Override
	public fr.pcsoft.wdjava.core.application.IWDEnsembleElement getEnsemble() {
		return GWDPWM_Dialogue_HTML.getInstance();
	}
			
    class GWDLIB_Le_champ_ci_dessous_est extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle {
    	@Override
    	public void initialiserObjet() {
    		super.initialiserObjet();
    		// Binds the label to the enclosing window instance, so the label must be created
    		// through that instance, as creerChamps does.
    		super.setFenetre(GWDFFEN_AppelWLangage.this.getWDFenetreThis());		
    		super.setQuid(3030558834340320289l);
    		super.setChecksum("836079277");
    		super.setNom("LIB_Le_champ_ci_dessous_est");
    		super.setType(3);
    		super.setBulle("");
    		super.setTypeSaisie(0);
    		super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU("0"));
    		super.setLibelle("Le champ ci-dessous est un champ HTML. \r\nSi vous cliquez sur un bouton (HTML), une procédure WLangage sera appelée grâce au code Javascript :\r\nWL.Execute(<Nom procédure WLangage>, <Paramètres>)");
    		super.setNote("","");
    		super.setCurseurSouris(0);
    		super.setEtatInitial(0);
    		super.setPositionInitiale(16,16);
    		super.setTailleInitiale(288,169);
    		super.setPlan(0);
    		super.setCadrageHorizontal(0);
    		super.setCadrageVertical(0);
    		super.setTailleMin(0,0);
    		super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
    		super.setVisibleInitial(true);
    		super.setAltitude(1);
    		super.setAncrageInitial(8, 1000, 1000, 1000, 1000,0,false);
    		super.setParamAccessibilite(false,"","");
    		super.setEllipse(0);
    		super.setTauxParallaxe(0,0,false);
    		super.setPresenceLibelle(true);
    		super.setStyleLibelle(getCouleur_GEN(0xff222222),getCouleur_GEN(0xff000000     ,true),creerPolice_GEN("Roboto", -8.0f, 2, 0, 1.0f, 0.0f),3,0,getCouleur_GEN(0xff222222),0);
    		super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(0xffe1e1e1),getCouleur_GEN(0xff404040),getCouleur_GEN(0xff000000     ,true),2.0,2.0,0,1,0,null),0,0,0,0);
    		super.setParamAnimationChamp(42,1,200);
    		super.setMiseABlancSiZero(true);
    		super.setOpacite(100);
    		super.setParamAnimationClignotementLibelle(300,getCouleur_GEN(0xffffffff     ,true),false);
    		super.setDefilementAutomatique(false);	
    		activerEcoute();	
    		super.terminerInitialisation();		
    	}
    	@Override
    	public void activerEcoute() {
    	}
    	}
    class GWDHTM_Bouton extends fr.pcsoft.wdjava.ui.champs.html.WDChampHTML {
    	@Override
    	public void initialiserObjet() {
    		// Same sequence as the label: base initialisation, then binding to the enclosing
    		// window, then properties, and terminerInitialisation last.
    		super.initialiserObjet();
    		super.setFenetre(GWDFFEN_AppelWLangage.this.getWDFenetreThis());		
    		super.setQuid(3030558834340385825l);
    		super.setChecksum("836153933");
    		super.setNom("HTM_Bouton");
    		super.setType(23);
    		super.setBulle("");
    		super.setLibelle("HTML");
    		super.setMenuContextuelSysteme();
    		super.setNote("","");
    		super.setNavigable(true);
    		super.setEtatInitial(0);
    		super.setPositionInitiale(16,196);
    		super.setTailleInitiale(288,165);
    		// Initial page content. Each button's onclick calls WL.Execute with the procedure name
    		// 'AppelHTML' and its own label text as the parameter; this is the route by which a
    		// click reaches fWD_appelHTML. The viewport meta turns off user scaling.
    		super.setValeurInitiale("<html>\r\n<head>\r\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\r\n<style>\r\n.btn{\r\nborder:0;\r\nborder-radius: 3px;\r\n  color: #ffffff;\r\n  font-size: 20px;\r\n  background: #3498db;\r\n  padding: 10px 20px 10px 20px;\r\n  text-decoration: none;\r\n}\r\n</style>\r\n</head>\r\n<body style=\"margin:0\">\r\n\r\n<button onclick=\"WL.Execute('AppelHTML','Bouton 1')\"  class=\"btn\">\r\nBouton 1\r\n</button>\r\n\r\n<br>\r\n<br>\r\n\r\n<button onclick=\"WL.Execute('AppelHTML','Bouton 2')\" class=\"btn\">\r\nBouton 2\r\n</button>\r\n\r\n</body>\r\n</html>\r\n");
    		super.setPlan(0);
    		super.setTailleMin(0,0);
    		super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
    		super.setVisibleInitial(true);
    		super.setAltitude(2);
    		super.setAncrageInitial(10, 1000, 1000, 1000, 1000,0,false);
    		super.setParamAccessibilite(false,"","");
    		super.setParamSecurite(false,true);
    		super.setParamZoom(false);
    		super.setTauxParallaxe(0,0,false);
    		super.setPresenceLibelle(false);
    		super.setStyleLibelle(getCouleur_GEN(0xff000000),creerPolice_GEN("MS Shell Dlg", -7.0f, 2, 0, 1.0f, 0.0f),0xffffffff     ,0,getCouleur_GEN(0xff808080));
    		super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(0xf1000000     ,true),getCouleur_GEN(0xf3000000     ,true),getCouleur_GEN(0xff000000     ,true),2.0,2.0,0,1,0,null),0,0,0,0);	
    		activerEcoute();	
    		super.terminerInitialisation();		
    	}
    	@Override
    	public void activerEcoute() {
    	}
    	@Override
    	public boolean isTraitementVide(int pIdObjetMemorise) {
    		// Returns true only for id 289 and false for every other id.
    		return (pIdObjetMemorise==289);
    	}
    	}
    class GWDACTB_ActionBar extends WDActionBar {
    		
    	@Override
    	public void initialiserObjet() {
    		super.initialiserObjet();
    		// Attaches the action bar to the enclosing window before its buttons, colours and
    		// 56-unit bar height are set.
    		super.setFenetre(GWDFFEN_AppelWLangage.this.getWDFenetreThis());		
    		super.setNom("ACTB_ActionBar");
    		super.setNote("","");
    		super.setParamBoutonGauche(true,1,"","");
    		super.setParamBoutonDroit(false,0,"","");
    		super.setStyleActionBar(getCouleur_GEN(0xffffffff),getCouleur_GEN(0xff383226),true,true);
    		super.setImageFond("");
    		super.setStyleBarreNavigation(getCouleur_GEN(0xff000001     ,true),getCouleur_GEN(0xff808080));
    		super.setHauteurBarre(56);	
    		super.terminerInitialisation();		
    	}
    	@Override
    	public boolean isBarrePersonnalisee() {
    		return false;
    		}
    			
    	}    	

    @Override
    public boolean isIgnoreModeNuit() {
       return false;
    }
    public boolean isMaximisee() {
       return true;
    }
    
    @Override
    public boolean isAvecBarreDeTitre() {
       return true;
    }
      
    public boolean estGabaritAvecPalette() {
    	return false;
    }
    @Override
    public String getNomPalette() {
        return "";
    }
    
    @Override
    public int getModeContexteHF() {
        return 1;
    }
    @Override
    public int getModeActionBar() {
       return 1;
    }
    @Override
    public int getModeBarreSysteme() {
       return 1;
    }
    
    @Override
    public void activerEcoute() {
	}
    
    /**
     * Does not create a window; it returns the field held by the project singleton. The project
     * must therefore be constructed first, or getInstance() returns null and this call throws
     * NullPointerException.
     */
    public static class WDActiviteFenetre extends WDActivite {
	    @Override
	    protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre() {
	        return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_AppelWLangage;
	    }
    }
    @Override		
    public String getNomGabarit() {
   		return "210 MATERIAL DESIGN BLUE GREY#WM";
   	}
    
    @Override
    public boolean isGabaritSombre() {
        return false;
    }

    @Override
    public boolean isMasquageAutomatiqueActionBar() {
    	return false;
    }

	@Override
	public boolean isUniteAffichageLogique() {
		return false;
	}
	@Override
		public boolean isAvecAscenseurAuto() {
			return true;
		}
				

}
