/*
 * Builds a window around an HTML field and drives that field by running JavaScript in it when
 * buttons are clicked. creerChamps creates every field object, and initialiserObjet then
 * configures each one and attaches it to the window, so creerChamps must run first. One button
 * flips the shared gbThemeDark flag and injects a script that recolours the page body. Another
 * button injects a canvas network animation that keeps its state on window.__ANIM_NET__ inside the
 * HTML field's page. The accelerate, slow, stop and heart-rate buttons each inject a short script
 * that acts only when that global object is present, so the animation has to be started before
 * they have any effect.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHTML;
import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * The window class. Each field is an inner class, so its code reaches the window and its shared
 * state through GWDFFEN_AppelJavascript.this.
 */
public class GWDFFEN_AppelJavascript extends WDFenetre {

	/**
	 * Activity wrapper that holds no window reference of its own. getFenetre looks the window up
	 * through the project singleton's mWD_FEN_AppelJavascript field, the same singleton that
	 * getProjet and getEnsemble return.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_AppelJavascript;
		}
	}

	@Override
	public void declarerGlobale(WDObjet[] param) {
		// Passes the parameter array and two zero counts to the base class, then declares the
		// window's only global.
		super.declarerGlobale(param, 0, 0);
		try {
			(vWD_gbThemeDark = new WDBooleen()).setValeur(false);
			// gbThemeDark starts at false, which matches the light colours of the HTML field's
			// initial style block. The object returned by ajouterVariableGlobale replaces the
			// local one, so later reads and writes go through the registered global. Until this
			// runs, the field holds WDVarNonAllouee.ref.
			vWD_gbThemeDark = ajouterVariableGlobale("gbThemeDark", vWD_gbThemeDark, 0, 0);
		}
		catch(WDErreurNonFatale e) {e.catch_GEN();}
		catch(WDException e) {e.catch_GEN();}
	}

	@Override
	protected void creerChamps() 
	{
		// Only creates the field objects and configures none of them. initialiserObjet later
		// dereferences each of these fields, and they are null until this method has run, so the
		// call order matters.
		mWD_LIB_Voici_un_champ_HTML = new GWDLIB_Voici_un_champ_HTML();
		mWD_BTN_RecupereValeur = new GWDBTN_RecupereValeur();
		mWD_HTM_Simple = new GWDHTM_Simple();
		mWD_BTN_RecupereValeur1 = new GWDBTN_RecupereValeur1();
		mWD_BTN_RecupereValeur3 = new GWDBTN_RecupereValeur3();
		mWD_BTN_RecupereValeur4 = new GWDBTN_RecupereValeur4();
		mWD_BTN_RecupereValeur5 = new GWDBTN_RecupereValeur5();
		mWD_BTN_RecupereValeur6 = new GWDBTN_RecupereValeur6();
		mWD_BTN_RecupereValeur7 = new GWDBTN_RecupereValeur7();
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}

	// Champs
	public GWDLIB_Voici_un_champ_HTML mWD_LIB_Voici_un_champ_HTML;
	public GWDBTN_RecupereValeur mWD_BTN_RecupereValeur;
	/**
	 * The HTML field that every click script targets through executeJS. The animation's global
	 * object lives in this field's page, so the control buttons must target this same field.
	 */
	public GWDHTM_Simple mWD_HTM_Simple;
	public GWDBTN_RecupereValeur1 mWD_BTN_RecupereValeur1;
	public GWDBTN_RecupereValeur3 mWD_BTN_RecupereValeur3;
	public GWDBTN_RecupereValeur4 mWD_BTN_RecupereValeur4;
	public GWDBTN_RecupereValeur5 mWD_BTN_RecupereValeur5;
	public GWDBTN_RecupereValeur6 mWD_BTN_RecupereValeur6;
	public GWDBTN_RecupereValeur7 mWD_BTN_RecupereValeur7;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	@Override
	public void initialiserObjet() {
		super.setQuid( 3030553285234466301L );
		super.setChecksum( "832369070" );
		super.setNom( "FEN_AppelJavascript" );
		super.setType( 1 );
		super.setBulle( "" );
		super.setMenuContextuelSysteme();
		super.setCurseurSouris( 0 );
		super.setNote( "", "" );
		super.setCouleur( getCouleur_GEN( -16777216 ) );
		super.setCouleurFond( getCouleur_GEN( -1 ) );
		super.setPositionInitiale( 0 ,0 );
		// The window is 320 by 408. The HTML field is given 320 by 409 at y −1, so it covers the
		// whole content area behind the buttons.
		super.setTailleInitiale( 320 ,408 );
		super.setTitre( "Appel de code Javascript" );
		super.setTailleMin( -1 ,-1 );
		super.setTailleMax( 20000 ,20000 );
		super.setVisibleInitial( true );
		super.setPositionFenetre( 1 );
		super.setPersistant( true );
		super.setGFI( true );
		super.setAnimationFenetre( 0 );
		super.setImageFond( "" ,1 ,0 ,1 );
		super.setCouleurTexteAutomatique( getCouleur_GEN( -201326592 ,true ) );
		super.setCouleurBarreSysteme( getCouleur_GEN( -16777215 ,true ) );
		super.setCopieEcranAutorisee( true );
		super.setAncrageAuContenu( 0 );

		// Runs after the window's own properties are set and before any field is added. The
		// window's activerEcoute override near the end of the class is empty.
		activerEcoute();

		// Each field is initialised before ajouter registers it, so the object the window receives
		// is already configured. The registered names are accented, such as BTN_RécupèreValeur,
		// and differ from the Java class names, so a lookup by name must use the accented form.
		mWD_LIB_Voici_un_champ_HTML.initialiserObjet();
		super.ajouter( "LIB_Voici_un_champ_HTML" ,mWD_LIB_Voici_un_champ_HTML );
		mWD_BTN_RecupereValeur.initialiserObjet();
		super.ajouter( "BTN_RécupèreValeur" ,mWD_BTN_RecupereValeur );
		mWD_HTM_Simple.initialiserObjet();
		super.ajouter( "HTM_Simple" ,mWD_HTM_Simple );
		mWD_BTN_RecupereValeur1.initialiserObjet();
		super.ajouter( "BTN_RécupèreValeur1" ,mWD_BTN_RecupereValeur1 );
		mWD_BTN_RecupereValeur3.initialiserObjet();
		super.ajouter( "BTN_RécupèreValeur3" ,mWD_BTN_RecupereValeur3 );
		mWD_BTN_RecupereValeur4.initialiserObjet();
		super.ajouter( "BTN_RécupèreValeur4" ,mWD_BTN_RecupereValeur4 );
		mWD_BTN_RecupereValeur5.initialiserObjet();
		super.ajouter( "BTN_RécupèreValeur5" ,mWD_BTN_RecupereValeur5 );
		mWD_BTN_RecupereValeur6.initialiserObjet();
		super.ajouter( "BTN_RécupèreValeur6" ,mWD_BTN_RecupereValeur6 );
		mWD_BTN_RecupereValeur7.initialiserObjet();
		super.ajouter( "BTN_RécupèreValeur7" ,mWD_BTN_RecupereValeur7 );
		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar is attached through ajouterActionBar, not ajouter, and it is not
		// registered under a field name.
		super.ajouterActionBar( mWD_ACTB_ActionBar );

		// Called only after every field and the action bar have been added.
		super.terminerInitialisation();
	}

	// Procédure "ChangeThèmeChamp"
	public void fWD_changeThemeChamp() {
		// Paired with finExecProcLocale in the finally block, so the local-procedure context is
		// closed even if an exception escapes the inner catch blocks.
		initExecProcLocale("ChangeThèmeChamp");
		try {
			// The CSS local holds a JavaScript template in which %1 is the text colour and %2 the
			// background colour. The two other locals are filled in and then substituted by
			// chaineConstruit, and the result runs as a self-invoking function on the page body.
			WDObjet vWD_css = new WDChaineU();
			WDObjet vWD_ch_fond = new WDChaineU();
			WDObjet vWD_ch_text = new WDChaineU();

			// The flag is flipped before the colours are chosen, so the colours follow the new
			// state. The page is dark after an odd number of clicks and light after an even
			// number.
			try {
				// On inverse la valeur
				vWD_gbThemeDark.setValeur(! vWD_gbThemeDark.getBoolean());

					// Le code CSS du style à modifier qui sera appliqué au champ HTML
				vWD_css.setValeur("(function() { \r\n"
							+ "document.body.style.color = \"%1\";\r\n"
							+ "document.body.style.backgroundColor = \"%2\";\r\n"
							+ "})(); ");
					// La couleur de fond du champ
				vWD_ch_fond.setValeur("#FFFFFF");
					// La couleur de texte du champ
				vWD_ch_text.setValeur("#212121");

				// Si le thème du champ est celui dans un fond sombre, on inverse les couleurs de fond
				// et de texte du champ
				if (vWD_gbThemeDark.getBoolean()) {
					// Example: the first click sets gbThemeDark to true, so the script sets body
					// colour #FFFFFF on background #2A292F. The second click sets it back to false
					// and gives #212121 on #FFFFFF, the same colours as the field's initial style
					// block.
					vWD_ch_fond.setValeur("#2A292F");
					vWD_ch_text.setValeur("#FFFFFF");
				}

				// Le code CSS complet à appliquer au champ
				vWD_css.setValeur(WDAPIChaine.chaineConstruit(vWD_css, new String[] { vWD_ch_text.getString(), vWD_ch_fond.getString() }));
				// On modifie les couleurs du champ
				WDAPIHTML.executeJS(mWD_HTM_Simple, vWD_css.getString());
			}
			catch(WDErreurNonFatale e) {e.catch_GEN();}
			catch(WDException e) {e.catch_GEN();}
		} finally {
			finExecProcLocale();
		}
	}
	// Variables globales

	public WDObjet vWD_gbThemeDark = WDVarNonAllouee.ref;

	// Déclaration des classes des champs
	class GWDHTM_Simple extends WDChampHTML {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();

			// Binds the field to the enclosing window before any other property is set, just as
			// every field class here does.
			super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

			super.setQuid( 3030556789930693598L );
			super.setChecksum( "830894126" );
			super.setNom( "HTM_Simple" );
			super.setType( 23 );
			super.setBulle( "" );
			super.setLibelle( "HTML" );
			super.setMenuContextuelSysteme();
			super.setNote( "", "" );
			super.setNavigable( true );
			super.setEtatInitial( 0 );
			super.setPositionInitiale( 0 ,-1 );
			super.setTailleInitiale( 320 ,409 );
			// The initial page is a body styled #212121 on #fff, which is the light theme that
			// changeThemeChamp toggles from, plus an empty margin div. The theme script and the
			// animation canvas both act on this document's body, and the canvas is appended to it.
			super.setValeurInitiale( "<html>\r\n"
					+ "<head>\r\n"
					+ "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\r\n"
					+ "\r\n"
					+ "<style>\r\n"
					+ "\tbody {\r\n"
					+ "\t\tmargin: 0;\r\n"
					+ "\t\tpadding: 0;\r\n"
					+ "\t\theight: 100%;\r\n"
					+ "\t\tcolor:#212121; \r\n"
					+ "\t\tbackground-color:#fff;\r\n"
					+ "\t\tfont-size:16px;\r\n"
					+ "\t\tfont-family:Roboto,Arial, sans-serif;\r\n"
					+ "\t}\r\n"
					+ "</style>\r\n"
					+ "\r\n"
					+ "</head>\r\n"
					+ "\r\n"
					+ "<body>\r\n"
					+ "\r\n"
					+ "<div style=\"width=100%; margin:16px;\">\r\n"
					+ "\r\n"
					+ "</div>\r\n"
					+ "\r\n"
					+ "</body>\r\n"
					+ "</html>" );
			super.setPlan( 0 );
			super.setTailleMin( 0 ,0 );
			super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
			super.setVisibleInitial( true );
			super.setAltitude( 3 );
			super.setAncrageInitial( 10 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
			super.setParamAccessibilite( false ,"" ,"" );
			super.setParamSecurite( false ,false );
			super.setParamZoom( false );
			super.setTauxParallaxe( 0 ,0 ,false );
			super.setPresenceLibelle( false );
			super.setStyleLibelle( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ) ,creerPolice_GEN( "MS Shell Dlg" ,-7.0f ,2 ,0 ,1.0f ,0.0f ) ,-1 ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8355712 ) );
			super.setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -251658240 ,true ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -218103808 ,true ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) ,2.00 ,2.00 ,0 ,1 ,0 ,null ) ,0 ,0 ,0 ,0 );

			activerEcoute();

			terminerInitialisation();
		}

		/**
		 * Left empty, so no click listener is turned on for the HTML field. The buttons do turn
		 * one on, through activerEcouteurClic.
		 */
		@Override
		public void activerEcoute() {
			
		}
	}

	/**
	 * Static caption at the top of the window. Its activerEcoute is empty and it has no handlers.
	 */
	class GWDLIB_Voici_un_champ_HTML extends WDLibelle {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

			super.setQuid( 3030553285234531837L );
			super.setChecksum( "828035965" );
			super.setNom( "LIB_Voici_un_champ_HTML" );
			super.setType( 3 );
			super.setBulle( "" );
			super.setTypeSaisie( 0 );
			super.setMasqueSaisie( new WDChaineU("0") );
			super.setLibelle( "Voici un champ HTML qui peut changer de thème grâce au bouton ci-dessous.\r\nIl est manipulé grâce à la fonction WLangage \"ExécuteJS\"." );
			super.setNote( "", "" );
			super.setCurseurSouris( 0 );
			super.setEtatInitial( 0 );
			super.setPositionInitiale( 16 ,13 );
			super.setTailleInitiale( 288 ,100 );
			super.setPlan( 0 );
			super.setCadrageHorizontal( 0 );
			super.setCadrageVertical( 0 );
			super.setTailleMin( 0 ,0 );
			super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
			super.setVisibleInitial( true );
			super.setAltitude( 1 );
			super.setAncrageInitial( 8 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
			super.setParamAccessibilite( false ,"" ,"" );
			super.setEllipse( 0 );
			super.setTauxParallaxe( 0 ,0 ,false );
			super.setPresenceLibelle( true );
			super.setStyleLibelle( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,3 ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) ,0 );
			super.setCadreExterieur( WDCadreFactory.creerCadre_GEN( 1 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1973791 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) ,2.00 ,2.00 ,0 ,1 ,0 ,null ) ,0 ,0 ,0 ,0 );
			super.setParamAnimationChamp( 42 ,1 ,200 );
			super.setMiseABlancSiZero( true );
			super.setOpacite( 100 );
			super.setParamAnimationClignotementLibelle( 300 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ,true ) ,false );
			super.setDefilementAutomatique( false );

			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void activerEcoute() {
			
		}
	}

	/**
	 * Theme button. Each click toggles the HTML field between the light and dark colour sets.
	 */
	class GWDBTN_RecupereValeur extends WDBouton {
		
		// Modifie la couleur du thème du champ HTML
		@Override
		public void clicSurBoutonGauche() 
		{
			// The base handler runs first. Any WLangage error from the theme procedure is then
			// caught and handed to catch_GEN, so the click handler does not propagate it.
			super.clicSurBoutonGauche();
			try {
				// Calls the window's procedure through the outer instance, so every click reads
				// and flips the same gbThemeDark global.
				GWDFFEN_AppelJavascript.this.fWD_changeThemeChamp();
			}
			catch(WDErreurNonFatale e) {e.catch_GEN();}
			catch(WDException e) {e.catch_GEN();}
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

			super.setQuid( 3030553285234728445L );
			super.setChecksum( "828233029" );
			super.setNom( "BTN_RécupèreValeur" );
			super.setType( 4 );
			super.setBulle( "" );
			super.setLibelle( "Changer le thème" );
			super.setMenuContextuelSysteme();
			super.setNote( "", "" );
			super.setCurseurSouris( 0 );
			super.setNavigable( true );
			super.setEtatInitial( 0 );
			super.setPositionInitiale( 16 ,116 );
			super.setTailleInitiale( 288 ,52 );
			super.setPlan( 0 );
			super.setImageEtat( 1 );
			super.setImageFondEtat( 5 );
			super.setTailleMin( 0 ,0 );
			super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
			super.setVisibleInitial( true );
			super.setAltitude( 2 );
			super.setAncrageInitial( 8 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
			super.setParamAccessibilite( false ,"" ,"" );
			// The buttons' tab numbers are: animation 1, FC 50 2, accelerate 3, slow 4, this theme
			// button 5, FC 150 6, stop 7.
			super.setNumTab( 5 );
			super.setLettreAppel( 65535 );
			super.setTypeBouton( 0 );
			super.setTypeActionPredefinie( 0 );
			super.setBoutonOnOff( false );
			super.setTauxParallaxe( 0 ,0 ,false );
			super.setLibelleVAlign( 1 );
			super.setLibelleHAlign( 5 );
			super.setPresenceLibelle( true );
			super.setImage( "" ,0 ,2 ,1 ,null ,null ,null );
			super.setOpacite( 100 );
			super.setStyleLibelleRepos( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleSurvol( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleEnfonce( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setCadreRepos( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreGrise( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setImageFond9Images( new int[]{1 ,2 ,1 ,2 ,2 ,2 ,1 ,2 ,1} ,10 ,10 ,10 ,10 );
			super.setImageFond( "X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ,1 ,0 ,1 ,1);
			super.setParamAnimationChamp( 41 ,32 ,300 );
			super.setParamAnimationChamp( 42 ,1 ,200 );
			super.setMarges( 3 ,3 ,2 );
			super.setDefilementAutomatique( false );
			super.setStyleMonochrome( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) );

			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void activerEcoute() 
		{
			// Turns on click listening for this button, which ties clicks to clicSurBoutonGauche
			// above. The HTML field and the label leave this off.
			super.activerEcouteurClic();
		}
	}

	/**
	 * Animation button. It builds a configuration JSON from WLangage values, injects that JSON
	 * into a canvas animation script, and runs the script with a callback that displays the
	 * outcome.
	 */
	class GWDBTN_RecupereValeur1 extends WDBouton {

		@Override
		public void clicSurBoutonGauche() 
		{
			super.clicSurBoutonGauche();

			// Paramètres de l'animation
			WDObjet vmax = new WDReel();
			// The real values must be written as decimal text in the JSON, so each one is
			// converted to a string and fixed up further down.
			WDObjet speedScale = new WDReel();
			WDObjet friction = new WDReel();
			WDObjet alphaMax = new WDReel();
			// Distances, counts and the area divisor are integers, so they are joined into the
			// JSON as they are, with no separator fix.
			WDObjet linkDist = new WDEntier4();
			WDObjet mouseDist = new WDEntier4();
			WDObjet nbMin = new WDEntier4();
			WDObjet nbMax = new WDEntier4();
			WDObjet areaDiv = new WDEntier4();
			WDObjet vmaxTexte = new WDChaineU();
			WDObjet speedScaleTexte = new WDChaineU();
			WDObjet frictionTexte = new WDChaineU();
			WDObjet alphaMaxTexte = new WDChaineU();
			WDObjet configJson = new WDChaineU();
			WDObjet script = new WDChaineU();

			// Procédure appelée en retour de l'exécution du code JavaScript
			WDProcedureInterne[] internes = { new WDProcedureInterne() {
				// The name under which this internal procedure is declared to the calling context
				// and matched as the executeJS callback.
				@Override
				public String getNom() { return "ExécuteJS_Callback"; }

				@Override
				public void executer_void(WDObjet[] pParam) {
					// Checks the argument count against two before pParam[0] and pParam[1] are
					// read. These are the success flag and the script's result text.
					verifNbParametres(pParam.length, 2);
					fWD_executeJS_Callback(pParam[0], pParam[1]);
				}

				// Runs between initExecProcInterne and finExecProcInterne, which are paired
				// through finally in the same way as the window's local procedure.
				public void fWD_executeJS_Callback(WDObjet vWD_succes, WDObjet vWD_message) {
					initExecProcInterne();
					try {
						// Converts both raw parameters before they are used. The first is read as
						// a boolean and the second as the script's return string.
						vWD_succes = WDParametre.traiterParametre(vWD_succes, 1, 1, 0);
						vWD_message = WDParametre.traiterParametre(vWD_message, 2, 16, 0);
						try {
							// Affiche l'erreur ou le résultat renvoyé par le script
							if (!vWD_succes.getBoolean()) {
								// On failure, the dialog shows erreurInfo's text, not the message.
								// On success, it shows the script's return value, for example
								// OK_ANIM_NETWORK_CFG_NO_DRIFT_CORNER on a first start or
								// OK_ANIM_ALREADY_RUNNING_UPDATED_CFG on a repeated click.
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
							} else {
								WDAPIDialogue.info(vWD_message.getString());
							}
						} catch (WDErreurNonFatale e) { e.catch_GEN(); } catch (WDException e) { e.catch_GEN(); }
					} finally { finExecProcInterne(); }
				}
			} };

			// Registered before executeJS, so internes[0] is already known to the context when it
			// is passed as the callback below.
			WDAppelContexte.getContexte().declarerProcedureInterne(internes[0]);

			try {
				// vmax bounds each point's starting velocity, rand(−vmax, vmax) on each axis, and
				// the velocity given on a respawn. On every 600th tick, each point has a 2 %
				// chance of jumping to a random spot. A point that crosses an edge is put back on
				// it and its velocity on that axis reverses.
				vmax.setValeur(0.18);
				// speedScale multiplies elapsed time when points move: x += vx × dt × speedScale,
				// with dt capped at 32 ms so a pause does not cause a jump. Example: vx 0.18, dt
				// 16 and speedScale 0.03 move a point about 0.086 px per frame. Each frame then
				// blends this value toward a heart-rate target, so it is only the starting point.
				speedScale.setValeur(0.03);
				// friction scales each velocity every frame before a shared drift is added. The
				// drift decays by 0.98 per frame, gains noise of at most ±0.000175, and is clamped
				// to ±0.006, so the cloud wobbles without sliding to a corner. With no other
				// input, a velocity keeps about 0.9985^600 ≈ 0.41 of itself after 600 frames.
				friction.setValeur(0.9985);
				// alphaMax is the opacity of a line between two points at zero distance, fading
				// linearly to 0 at linkDist. The script clamps it to 0..1. Example: points 85 px
				// apart with linkDist 170 are joined at 0.26 × 0.5 = 0.13.
				alphaMax.setValeur(0.26);
				// linkDist is the distance in CSS pixels below which two points are joined. The
				// test compares squared distances against 170² = 28900, so a square root is taken
				// only for pairs that will be drawn. Every pair is tested once per frame.
				linkDist.setValeur(170);
				// mouseDist is the push radius around the pointer or touch. A point at distance d
				// gets f = (200 − d) / 200, so at 50 px f = 0.75 and its velocity gains 0.0075
				// along the unit direction away from the pointer.
				mouseDist.setValeur(200);
				// The script floors nbMin and raises it to at least 10. It raises nbMax to at
				// least nbMin, so an inverted pair still leaves a valid range.
				nbMin.setValeur(55);
				nbMax.setValeur(180);
				// areaDiv sets the density: the point count is floor(innerWidth × innerHeight /
				// areaDiv), clamped to nbMin..nbMax. A 360 × 640 viewport gives 20, raised to 55.
				// A 1080 × 1920 viewport gives 188, capped at 180. The script raises areaDiv to at
				// least 1000.
				areaDiv.setValeur(11000);

				// Les réels sont écrits avec un point décimal pour le JSON
				vmaxTexte.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vmax), new WDChaineU(","), new WDChaineU(".")));
				speedScaleTexte.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(speedScale), new WDChaineU(","), new WDChaineU(".")));
				frictionTexte.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(friction), new WDChaineU(","), new WDChaineU(".")));
				alphaMaxTexte.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(alphaMax), new WDChaineU(","), new WDChaineU(".")));

				// Configuration JSON injectée dans le script
				configJson.setValeur(new WDChaineU("{\"vmax\":").opPlus(vmaxTexte).opPlus(",\"linkDist\":").opPlus(new WDChaineU("").opPlus(linkDist)).opPlus(",\"mouseDist\":").opPlus(new WDChaineU("").opPlus(mouseDist)).opPlus(",\"speedScale\":").opPlus(speedScaleTexte).opPlus(",\"friction\":").opPlus(frictionTexte).opPlus(",\"nbMin\":").opPlus(new WDChaineU("").opPlus(nbMin)).opPlus(",\"nbMax\":").opPlus(new WDChaineU("").opPlus(nbMax)).opPlus(",\"areaDiv\":").opPlus(new WDChaineU("").opPlus(areaDiv)).opPlus(",\"alphaMax\":").opPlus(alphaMaxTexte).opPlus("}"));

				// With the values above, the traced JSON is
				// {"vmax":0.18,"linkDist":170,"mouseDist":200,"speedScale":0.03,"friction":0.9985,"nbMin":55,"nbMax":180,"areaDiv":11000,"alphaMax":0.26}.
				// It is substituted for %1 and becomes a JavaScript object literal.
				WDAPITrace.trace(configJson);

				// Script de l'animation
				script.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("(function (){\r\n"
+ "\r\n"
+ "// --------- CONFIG injectée depuis WLangage ----------\r\n"
+ "var cfg = %1;\r\n"
+ "\r\n"
+ "function num(v, d){ v = Number(v); return isFinite(v) ? v : d; }\r\n"
+ "cfg.vmax       = num(cfg.vmax, 0.18);\r\n"
+ "cfg.linkDist   = num(cfg.linkDist, 170);\r\n"
+ "cfg.mouseDist  = num(cfg.mouseDist, 200);\r\n"
+ "cfg.speedScale = num(cfg.speedScale, 0.03);\r\n"
+ "cfg.friction   = num(cfg.friction, 0.9985);\r\n"
+ "cfg.nbMin      = Math.max(10, Math.floor(num(cfg.nbMin, 55)));\r\n"
+ "cfg.nbMax      = Math.max(cfg.nbMin, Math.floor(num(cfg.nbMax, 180)));\r\n"
+ "cfg.areaDiv    = Math.max(1000, Math.floor(num(cfg.areaDiv, 11000)));\r\n"
+ "cfg.alphaMax   = Math.max(0, Math.min(1, num(cfg.alphaMax, 0.26)));\r\n"
+ "\r\n"
+ "// évite de recréer si tu rappuies sur le bouton (update cfg à chaud)\r\n"
+ "if (window.__ANIM_NET__ && window.__ANIM_NET__.running) {\r\n"
+ "window.__ANIM_NET__.cfg = cfg;\r\n"
+ "return \"OK_ANIM_ALREADY_RUNNING_UPDATED_CFG\";\r\n"
+ "}\r\n"
+ "\r\n"
+ "// --------- CANVAS ----------\r\n"
+ "var c = document.createElement('canvas');\r\n"
+ "c.id = \"__anim_network_canvas__\";\r\n"
+ "c.style.position = \"fixed\";\r\n"
+ "c.style.left = \"0\";\r\n"
+ "c.style.top = \"0\";\r\n"
+ "c.style.width = \"100vw\";\r\n"
+ "c.style.height = \"100vh\";\r\n"
+ "c.style.zIndex = \"9999\";\r\n"
+ "c.style.background = \"#ffffff\";\r\n"
+ "c.style.pointerEvents = \"none\";\r\n"
+ "document.body.appendChild(c);\r\n"
+ "\r\n"
+ "var ctx = c.getContext(\"2d\");\r\n"
+ "\r\n"
+ "function resize(){\r\n"
+ "var dpr = Math.max(1, Math.min(2, window.devicePixelRatio || 1));\r\n"
+ "c.width  = Math.floor(window.innerWidth  * dpr);\r\n"
+ "c.height = Math.floor(window.innerHeight * dpr);\r\n"
+ "ctx.setTransform(dpr, 0, 0, dpr, 0, 0);\r\n"
+ "}\r\n"
+ "resize();\r\n"
+ "window.addEventListener(\"resize\", resize);\r\n"
+ "\r\n"
+ "function rand(a,b){ return a + Math.random()*(b-a); }\r\n"
+ "\r\n"
+ "// densité adaptative\r\n"
+ "var area = window.innerWidth * window.innerHeight;\r\n"
+ "var nb = Math.floor(area / cfg.areaDiv);\r\n"
+ "nb = Math.max(cfg.nbMin, Math.min(cfg.nbMax, nb));\r\n"
+ "\r\n"
+ "// drift centré (pas de dérive vers un coin)\r\n"
+ "var driftX = 0;\r\n"
+ "var driftY = 0;\r\n"
+ "\r\n"
+ "// points\r\n"
+ "var pts = [];\r\n"
+ "for (var i=0;i<nb;i++){\r\n"
+ "pts.push({\r\n"
+ "x: rand(0, window.innerWidth),\r\n"
+ "y: rand(0, window.innerHeight),\r\n"
+ "vx: rand(-cfg.vmax, cfg.vmax),\r\n"
+ "vy: rand(-cfg.vmax, cfg.vmax),\r\n"
+ "r: rand(1.2, 2.2)\r\n"
+ "});\r\n"
+ "}\r\n"
+ "\r\n"
+ "// pointeur\r\n"
+ "var pointer = { x:-9999, y:-9999, active:false };\r\n"
+ "function onMove(e){\r\n"
+ "pointer.x = e.clientX;\r\n"
+ "pointer.y = e.clientY;\r\n"
+ "pointer.active = true;\r\n"
+ "}\r\n"
+ "function onLeave(){ pointer.active=false; pointer.x=-9999; pointer.y=-9999; }\r\n"
+ "function onTouch(ev){ if(ev.touches && ev.touches[0]) onMove(ev.touches[0]); }\r\n"
+ "function onEnd(){ pointer.active=false; }\r\n"
+ "window.addEventListener(\"mousemove\", onMove);\r\n"
+ "window.addEventListener(\"mouseleave\", onLeave);\r\n"
+ "window.addEventListener(\"touchstart\", onTouch, {passive:true});\r\n"
+ "window.addEventListener(\"touchmove\", onTouch, {passive:true});\r\n"
+ "window.addEventListener(\"touchend\", onEnd, {passive:true});\r\n"
+ "\r\n"
+ "// API stop + cfg update\r\n"
+ "window.__ANIM_NET__ = {\r\n"
+ "running: true,\r\n"
+ "tickCount: 0,\r\n"
+ "cfg: cfg,\r\n"
+ "stop: function(){\r\n"
+ "this.running = false;\r\n"
+ "try { window.removeEventListener(\"resize\", resize); } catch(e){}\r\n"
+ "try { window.removeEventListener(\"mousemove\", onMove); } catch(e){}\r\n"
+ "try { window.removeEventListener(\"mouseleave\", onLeave); window.removeEventListener(\"touchstart\", onTouch); window.removeEventListener(\"touchmove\", onTouch); window.removeEventListener(\"touchend\", onEnd); } catch(e){}\r\n"
+ "try { c.parentNode && c.parentNode.removeChild(c); } catch(e){}\r\n"
+ "}\r\n"
+ "};\r\n"
+ "// 1) A METTRE DANS TON JS D’ANIMATION (UNE FOIS)\r\n"
+ "// Ajoute ce bloc JUSTE APRÈS window.__ANIM_NET__ = { ... } ;\r\n"
+ "\r\n"
+ "window.__ANIM_NET__.hr = {\r\n"
+ "  bpm: 60,\r\n"
+ "  lastMs: performance.now(),\r\n"
+ "  bpmMin: 45,       // borne basse FC\r\n"
+ "  bpmMax: 190,      // borne haute FC\r\n"
+ "  speedMin: 0.015,  // speedScale mini (lent)\r\n"
+ "  speedMax: 0.090,  // speedScale maxi (rapide)\r\n"
+ "  smooth: 0.06,     // 0.03..0.12 (plus haut = plus réactif)\r\n"
+ "  timeoutMs: 4000   // si plus de FC reçue, retour lent\r\n"
+ "};\r\n"
+ "\r\n"
+ "window.__ANIM_NET__.setHR = function(bpm){\r\n"
+ "  bpm = Number(bpm);\r\n"
+ "  if (!isFinite(bpm)) return;\r\n"
+ "  this.hr.bpm = bpm;\r\n"
+ "  this.hr.lastMs = performance.now();\r\n"
+ "};\r\n"
+ "\r\n"
+ "\r\n"
+ "var last = performance.now();\r\n"
+ "\r\n"
+ "function tick(now){\r\n"
+ "if (!window.__ANIM_NET__ || !window.__ANIM_NET__.running) return;\r\n"
+ "\r\n"
+ "var C = window.__ANIM_NET__.cfg || cfg;\r\n"
+ "\r\n"
+ "var hr = window.__ANIM_NET__.hr;\r\n"
+ "if (hr) {\r\n"
+ "  // si plus de FC reçue -> ralentit\r\n"
+ "  var age = performance.now() - hr.lastMs;\r\n"
+ "  var bpm = (age > hr.timeoutMs) ? hr.bpmMin : Number(hr.bpm);\r\n"
+ "\r\n"
+ "  // clamp\r\n"
+ "  var lo = hr.bpmMin, hi = hr.bpmMax;\r\n"
+ "  if (bpm < lo) bpm = lo;\r\n"
+ "  if (bpm > hi) bpm = hi;\r\n"
+ "\r\n"
+ "  // normalisation 0..1\r\n"
+ "  var x = (bpm - lo) / (hi - lo);\r\n"
+ "\r\n"
+ "  // courbe (bas doux, haut nerveux)\r\n"
+ "  x = x * x;\r\n"
+ "\r\n"
+ "  // cible speedScale\r\n"
+ "  var target = hr.speedMin + x * (hr.speedMax - hr.speedMin);\r\n"
+ "\r\n"
+ "  // lissage\r\n"
+ "  C.speedScale = Number(C.speedScale) || hr.speedMin;\r\n"
+ "  C.speedScale = C.speedScale + (target - C.speedScale) * hr.smooth;\r\n"
+ "}\r\n"
+ "\r\n"
+ "\r\n"
+ "window.__ANIM_NET__.tickCount++;\r\n"
+ "\r\n"
+ "var dt = Math.min(32, now - last);\r\n"
+ "last = now;\r\n"
+ "\r\n"
+ "var w = window.innerWidth, h = window.innerHeight;\r\n"
+ "\r\n"
+ "ctx.clearRect(0,0,w,h);\r\n"
+ "\r\n"
+ "// drift centré : varie mais revient vers 0 (donc pas de migration)\r\n"
+ "driftX = driftX * 0.98 + ((Math.random() - 0.5) * 0.00035);\r\n"
+ "driftY = driftY * 0.98 + ((Math.random() - 0.5) * 0.00035);\r\n"
+ "\r\n"
+ "if (driftX > 0.006) driftX = 0.006;\r\n"
+ "if (driftX < -0.006) driftX = -0.006;\r\n"
+ "if (driftY > 0.006) driftY = 0.006;\r\n"
+ "if (driftY < -0.006) driftY = -0.006;\r\n"
+ "\r\n"
+ "// update points\r\n"
+ "for (var i=0;i<pts.length;i++){\r\n"
+ "var p = pts[i];\r\n"
+ "\r\n"
+ "if (pointer.active){\r\n"
+ "var dxm = p.x - pointer.x;\r\n"
+ "var dym = p.y - pointer.y;\r\n"
+ "var d2 = dxm*dxm + dym*dym;\r\n"
+ "if (d2 < C.mouseDist*C.mouseDist){\r\n"
+ "var d = Math.sqrt(d2) || 1;\r\n"
+ "var f = (C.mouseDist - d) / C.mouseDist;\r\n"
+ "p.vx += (dxm/d) * f * 0.010;\r\n"
+ "p.vy += (dym/d) * f * 0.010;\r\n"
+ "}\r\n"
+ "}\r\n"
+ "\r\n"
+ "// inertie + drift centré\r\n"
+ "p.vx = p.vx * C.friction + driftX;\r\n"
+ "p.vy = p.vy * C.friction + driftY;\r\n"
+ "\r\n"
+ "p.x += p.vx * (dt * C.speedScale);\r\n"
+ "p.y += p.vy * (dt * C.speedScale);\r\n"
+ "\r\n"
+ "if (p.x < 0){ p.x=0; p.vx*=-1; }\r\n"
+ "if (p.x > w){ p.x=w; p.vx*=-1; }\r\n"
+ "if (p.y < 0){ p.y=0; p.vy*=-1; }\r\n"
+ "if (p.y > h){ p.y=h; p.vy*=-1; }\r\n"
+ "\r\n"
+ "// micro respawn très rare\r\n"
+ "if ((window.__ANIM_NET__.tickCount %% 600) === 0 && Math.random() < 0.02){\r\n"
+ "p.x = rand(0,w); p.y = rand(0,h);\r\n"
+ "p.vx = rand(-C.vmax, C.vmax); p.vy = rand(-C.vmax, C.vmax);\r\n"
+ "}\r\n"
+ "}\r\n"
+ "\r\n"
+ "// liens\r\n"
+ "for (var a=0;a<pts.length;a++){\r\n"
+ "for (var b=a+1;b<pts.length;b++){\r\n"
+ "var pa=pts[a], pb=pts[b];\r\n"
+ "var dx=pa.x-pb.x, dy=pa.y-pb.y;\r\n"
+ "var d2=dx*dx+dy*dy;\r\n"
+ "if (d2 < C.linkDist*C.linkDist){\r\n"
+ "var d = Math.sqrt(d2) || 1;\r\n"
+ "var alpha = C.alphaMax * (1 - d/C.linkDist);\r\n"
+ "ctx.globalAlpha = alpha;\r\n"
+ "ctx.beginPath();\r\n"
+ "ctx.moveTo(pa.x, pa.y);\r\n"
+ "ctx.lineTo(pb.x, pb.y);\r\n"
+ "ctx.strokeStyle = \"#000000\";\r\n"
+ "ctx.lineWidth = 1;\r\n"
+ "ctx.stroke();\r\n"
+ "}\r\n"
+ "}\r\n"
+ "}\r\n"
+ "ctx.globalAlpha = 1;\r\n"
+ "\r\n"
+ "// points\r\n"
+ "for (var k=0;k<pts.length;k++){\r\n"
+ "var pk=pts[k];\r\n"
+ "ctx.beginPath();\r\n"
+ "ctx.arc(pk.x, pk.y, pk.r, 0, Math.PI*2);\r\n"
+ "ctx.fillStyle = \"#000000\";\r\n"
+ "ctx.fill();\r\n"
+ "}\r\n"
+ "\r\n"
+ "requestAnimationFrame(tick);\r\n"
+ "}\r\n"
+ "\r\n"
+ "requestAnimationFrame(tick);\r\n"
+ "\r\n"
+ "return \"OK_ANIM_NETWORK_CFG_NO_DRIFT_CORNER\";\r\n"
+ "\r\n"
+ "})();"), new String[] { configJson.getString() }).getString());

				// A second click while the animation runs only swaps window.__ANIM_NET__.cfg and
				// returns early, so the canvas, points and heart-rate state are kept. Otherwise
				// the script appends a fixed full-viewport canvas with pointer-events none, sizes
				// its backing store at devicePixelRatio clamped to 1..2, and starts a
				// requestAnimationFrame loop that ends once running is false. The %% in the
				// template comes out of chaineConstruit as a single %, the modulo used for
				// respawns.
				WDAPIHTML.executeJS(GWDFFEN_AppelJavascript.this.mWD_HTM_Simple, script.getString(), internes[0]);
			}
			catch(WDErreurNonFatale e) {e.catch_GEN();}
			catch(WDException e) {e.catch_GEN();}
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

			super.setQuid( 3000103285582681040L );
			super.setChecksum( "742776059" );
			super.setNom( "BTN_RécupèreValeur1" );
			super.setType( 4 );
			super.setBulle( "" );
			super.setLibelle( "Animation réseau" );
			super.setMenuContextuelSysteme();
			super.setNote( "", "" );
			super.setCurseurSouris( 0 );
			super.setNavigable( true );
			super.setEtatInitial( 0 );
			super.setPositionInitiale( 16 ,13 );
			super.setTailleInitiale( 288 ,52 );
			super.setPlan( 0 );
			super.setImageEtat( 1 );
			super.setImageFondEtat( 5 );
			super.setTailleMin( 0 ,0 );
			super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
			super.setVisibleInitial( true );
			super.setAltitude( 4 );
			super.setAncrageInitial( 8 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
			super.setParamAccessibilite( false ,"" ,"" );
			super.setNumTab( 1 );
			super.setLettreAppel( 65535 );
			super.setTypeBouton( 0 );
			super.setTypeActionPredefinie( 0 );
			super.setBoutonOnOff( false );
			super.setTauxParallaxe( 0 ,0 ,false );
			super.setLibelleVAlign( 1 );
			super.setLibelleHAlign( 5 );
			super.setPresenceLibelle( true );
			super.setImage( "" ,0 ,2 ,1 ,null ,null ,null );
			super.setOpacite( 100 );
			super.setStyleLibelleRepos( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleSurvol( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleEnfonce( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setCadreRepos( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreGrise( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setImageFond9Images( new int[]{1 ,2 ,1 ,2 ,2 ,2 ,1 ,2 ,1} ,10 ,10 ,10 ,10 );
			super.setImageFond( "X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ,1 ,0 ,1 ,1);
			super.setParamAnimationChamp( 41 ,32 ,300 );
			super.setParamAnimationChamp( 42 ,1 ,200 );
			super.setMarges( 3 ,3 ,2 );
			super.setDefilementAutomatique( false );
			super.setStyleMonochrome( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) );

			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void activerEcoute() 
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Accelerate button. It multiplies the running animation's speedScale by 1.25 and its vmax by
	 * 1.15, capped at 0.20 and 2.0.
	 */
	class GWDBTN_RecupereValeur3 extends WDBouton {
		@Override 
		public void clicSurBoutonGauche() 
		{
			super.clicSurBoutonGauche();
			WDObjet script = new WDChaineU();
			try {
				// Starting from the defaults, one click gives speedScale 0.0375 and vmax 0.207. A
				// missing or zero value is replaced by the default before it is multiplied. Each
				// frame moves speedScale 6 % of the way toward the heart-rate target, so about
				// 0.94^60 ≈ 0.02 of the change remains after 60 frames. vmax changes only affect
				// velocities handed out on a respawn.
				script.setValeur("(function (){\r\n"
						+ "if (!window.__ANIM_NET__ || !window.__ANIM_NET__.running || !window.__ANIM_NET__.cfg) return \"NO_ANIM\";\r\n"
						+ "\r\n"
						+ "var c = window.__ANIM_NET__.cfg;\r\n"
						+ "\r\n"
						+ "// accélération\r\n"
						+ "c.speedScale = Math.min(0.20, (Number(c.speedScale) || 0.03) * 1.25);\r\n"
						+ "c.vmax       = Math.min(2.0,  (Number(c.vmax) || 0.18) * 1.15);\r\n"
						+ "\r\n"
						+ "return \"OK_SPEED_UP speedScale=\" + c.speedScale + \" vmax=\" + c.vmax;\r\n"
						+ "})();");
				// Must run against the same HTML field as the animation, because
				// window.__ANIM_NET__ exists only in that field's page. Without it, the script
				// returns NO_ANIM and changes nothing.
				WDAPIHTML.executeJS(mWD_HTM_Simple, script.getString());
			}
			catch(WDErreurNonFatale e) {e.catch_GEN();}
			catch(WDException e) {e.catch_GEN();}
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

			super.setQuid( 3000113722364684694L );
			super.setChecksum( "754252863" );
			super.setNom( "BTN_RécupèreValeur3" );
			super.setType( 4 );
			super.setBulle( "" );
			super.setLibelle( "Accélérer" );
			super.setMenuContextuelSysteme();
			super.setNote( "", "" );
			super.setCurseurSouris( 0 );
			super.setNavigable( true );
			super.setEtatInitial( 0 );
			super.setPositionInitiale( -12 ,73 );
			super.setTailleInitiale( 102 ,52 );
			super.setPlan( 0 );
			super.setImageEtat( 1 );
			super.setImageFondEtat( 5 );
			super.setTailleMin( 0 ,0 );
			super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
			super.setVisibleInitial( true );
			super.setAltitude( 5 );
			super.setAncrageInitial( 8 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
			super.setParamAccessibilite( false ,"" ,"" );
			super.setNumTab( 3 );
			super.setLettreAppel( 65535 );
			super.setTypeBouton( 0 );
			super.setTypeActionPredefinie( 0 );
			super.setBoutonOnOff( false );
			super.setTauxParallaxe( 0 ,0 ,false );
			super.setLibelleVAlign( 1 );
			super.setLibelleHAlign( 5 );
			super.setPresenceLibelle( true );
			super.setImage( "" ,0 ,2 ,1 ,null ,null ,null );
			super.setOpacite( 100 );
			super.setStyleLibelleRepos( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleSurvol( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleEnfonce( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setCadreRepos( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreGrise( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setImageFond9Images( new int[]{1 ,2 ,1 ,2 ,2 ,2 ,1 ,2 ,1} ,10 ,10 ,10 ,10 );
			super.setImageFond( "X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ,1 ,0 ,1 ,1);
			super.setParamAnimationChamp( 41 ,32 ,300 );
			super.setParamAnimationChamp( 42 ,1 ,200 );
			super.setMarges( 3 ,3 ,2 );
			super.setDefilementAutomatique( false );
			super.setStyleMonochrome( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) );

			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void activerEcoute() 
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Slow button, the inverse of accelerate. It divides speedScale by 1.25 and vmax by 1.15, with
	 * floors of 0.005 and 0.03.
	 */
	class GWDBTN_RecupereValeur4 extends WDBouton {
		@Override 
		public void clicSurBoutonGauche() 
		{
			super.clicSurBoutonGauche();
			WDObjet script = new WDChaineU();
			try {
				// Starting from the defaults, one click gives speedScale 0.024 and vmax about
				// 0.157. After stop, running is false and the guard returns NO_ANIM. The per-frame
				// heart-rate smoothing draws speedScale back toward its target in the same way as
				// after accelerate.
				script.setValeur("(function (){\r\n"
						+ "if (!window.__ANIM_NET__ || !window.__ANIM_NET__.running || !window.__ANIM_NET__.cfg) return \"NO_ANIM\";\r\n"
						+ "\r\n"
						+ "var c = window.__ANIM_NET__.cfg;\r\n"
						+ "\r\n"
						+ "// ralentissement\r\n"
						+ "c.speedScale = Math.max(0.005, (Number(c.speedScale) || 0.03) / 1.25);\r\n"
						+ "c.vmax       = Math.max(0.03,  (Number(c.vmax) || 0.18) / 1.15);\r\n"
						+ "\r\n"
						+ "return \"OK_SPEED_DOWN speedScale=\" + c.speedScale + \" vmax=\" + c.vmax;\r\n"
						+ "})();");
				WDAPIHTML.executeJS(mWD_HTM_Simple, script.getString());
			}
			catch(WDErreurNonFatale e) {e.catch_GEN();}
			catch(WDException e) {e.catch_GEN();}
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();

			super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

			super.setQuid( 3000114151862825295L );
			super.setChecksum( "755663964" );
			super.setNom( "BTN_RécupèreValeur4" );
			super.setType( 4 );
			super.setBulle( "" );
			super.setLibelle( "Ralentir" );
			super.setMenuContextuelSysteme();
			super.setNote( "", "" );
			super.setCurseurSouris( 0 );
			super.setNavigable( true );
			super.setEtatInitial( 0 );
			super.setPositionInitiale( 191, 73 );
			super.setTailleInitiale( 102 ,52 );
			super.setPlan( 0 );
			super.setImageEtat( 1 );
			super.setImageFondEtat( 5 );
			super.setTailleMin( 0 ,0 );
			super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
			super.setVisibleInitial( true );
			super.setAltitude( 6 );
			super.setAncrageInitial( 8 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
			super.setParamAccessibilite( false ,"" ,"" );
			super.setNumTab( 4 );
			super.setLettreAppel( 65535 );
			super.setTypeBouton( 0 );
			super.setTypeActionPredefinie( 0 );
			super.setBoutonOnOff( false );
			super.setTauxParallaxe( 0 ,0 ,false );
			super.setLibelleVAlign( 1 );
			super.setLibelleHAlign( 5 );
			super.setPresenceLibelle( true );
			super.setImage( "" ,0 ,2 ,1 ,null ,null ,null );
			super.setOpacite( 100 );
			super.setStyleLibelleRepos( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleSurvol( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setStyleLibelleEnfonce( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
			super.setCadreRepos( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setCadreGrise( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
			super.setImageFond9Images( new int[]{1 ,2 ,1 ,2 ,2 ,2 ,1 ,2 ,1} ,10 ,10 ,10 ,10 );
			super.setImageFond( "X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ,1 ,0 ,1 ,1);
			super.setParamAnimationChamp( 41 ,32 ,300 );
			super.setParamAnimationChamp( 42 ,1 ,200 );
			super.setMarges( 3 ,3 ,2 );
			super.setDefilementAutomatique( false );
			super.setStyleMonochrome( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) );

			activerEcoute();

			terminerInitialisation();
		}

		@Override
		public void activerEcoute() 
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Stop button. It ends the animation loop and removes its canvas and listeners from the HTML
	 * field's page.
	 */
	class GWDBTN_RecupereValeur5 extends WDBouton {
			
		   @Override
		   public void clicSurBoutonGauche() 
		   {
		      super.clicSurBoutonGauche();
			WDObjet script = new WDChaineU();

		      try {
			// stop() sets running to false, so the next tick returns without requesting another
			// frame. It also removes the resize, mouse and touch listeners and the canvas. "NO_ANIM"
			// comes back only when no animation was ever started.
			script.setValeur("(function (){\r\n"
					+ "if (window.__ANIM_NET__ && window.__ANIM_NET__.stop) {\r\n"
					+ "window.__ANIM_NET__.stop();\r\n"
					+ "return \"OK_STOP\";\r\n"
					+ "}\r\n"
					+ "return \"NO_ANIM\";\r\n"
					+ "})();");
		         // After this, the global object remains with running set to false. Accelerate,
		         // slow and the heart-rate buttons then return NO_ANIM, while the animation
		         // button's running check lets it build a fresh canvas and replace the object.
		         WDAPIHTML.executeJS(mWD_HTM_Simple, script.getString());
		      }
		      catch(WDErreurNonFatale e) 
		      {
		         e.catch_GEN();
		      }
		      catch(WDException e) 
		      {
		         e.catch_GEN();
		      }
		   }

		   @Override
		   public void initialiserObjet() 
		   {
		      super.initialiserObjet();

		      super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

		      super.setQuid( 3000114821878862105L );
		      super.setChecksum( "756802754" );
		      super.setNom( "BTN_RécupèreValeur5" );
		      super.setType( 4 );
		      super.setBulle( "" );
		      super.setLibelle( "Arrêter" );
		      super.setMenuContextuelSysteme();
		      super.setNote( "", "" );
		      super.setCurseurSouris( 0 );
		      super.setNavigable( true );
		      super.setEtatInitial( 0 );
		      super.setPositionInitiale( 126 ,125 );
		      super.setTailleInitiale( 102 ,52 );
		      super.setPlan( 0 );
		      super.setImageEtat( 1 );
		      super.setImageFondEtat( 5 );
		      super.setTailleMin( 0 ,0 );
		      super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
		      super.setVisibleInitial( true );
		      super.setAltitude( 7 );
		      super.setAncrageInitial( 4 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
		      super.setParamAccessibilite( false ,"" ,"" );
		      super.setNumTab( 7 );
		      super.setLettreAppel( 65535 );
		      super.setTypeBouton( 0 );
		      super.setTypeActionPredefinie( 0 );
		      super.setBoutonOnOff( false );
		      super.setTauxParallaxe( 0 ,0 ,false );
		      super.setLibelleVAlign( 1 );
		      super.setLibelleHAlign( 5 );
		      super.setPresenceLibelle( true );
		      super.setImage( "" ,0 ,2 ,1 ,null ,null ,null );
		      super.setOpacite( 100 );
		      super.setStyleLibelleRepos( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
		      super.setStyleLibelleSurvol( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
		      super.setStyleLibelleEnfonce( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
		      super.setCadreRepos( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
		      super.setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
		      super.setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
		      super.setCadreGrise( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
		      super.setImageFond9Images( new int[]{1 ,2 ,1 ,2 ,2 ,2 ,1 ,2 ,1} ,10 ,10 ,10 ,10 );
		      super.setImageFond( "X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ,1 ,0 ,1 ,1);
		      super.setParamAnimationChamp( 41 ,32 ,300 );
		      super.setParamAnimationChamp( 42 ,1 ,200 );
		      super.setMarges( 3 ,3 ,2 );
		      super.setDefilementAutomatique( false );
		      super.setStyleMonochrome( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) );

		      activerEcoute();

		      terminerInitialisation();
		   }

		   @Override
		   public void activerEcoute() {super.activerEcouteurClic();}
			
		}

	/**
	 * Heart-rate 50 button. It passes the value 50 to the animation's setHR.
	 */
	class GWDBTN_RecupereValeur6 extends WDBouton {
	
	   @Override
	   public void clicSurBoutonGauche() 
	   {
	      super.clicSurBoutonGauche();
	      // An integer, so its text form has no decimal separator and can be placed straight into
	      // the JavaScript call.
	      WDObjet hr = new WDEntier4();
	      WDObjet script = new WDChaineU();

	      try {
			// Both %1 markers become the text 50, which gives setHR(50) and a returned
			// "OK_HR_SET=50". In tick, bpm 50 normalises to (50 − 45) / (190 − 45) ≈ 0.034, which
			// squared is about 0.0012. The target speedScale is then 0.015 + 0.0012 × 0.075 ≈
			// 0.0151, near the slow end.
			hr.setValeur(50);
			script.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("(function (){\r\n"
					+ "if (!window.__ANIM_NET__ || !window.__ANIM_NET__.running || !window.__ANIM_NET__.setHR) return \"NO_ANIM\";\r\n"
					+ "window.__ANIM_NET__.setHR(%1);\r\n"
					+ "return \"OK_HR_SET=\" + %1;\r\n"
					+ "})();"), new String[] { hr.getString() }).getString());
		         // setHR also records lastMs. If no new value arrives for 4000 ms, tick falls back
		         // to bpmMin 45, whose target is 0.015, so one click keeps its effect for about
		         // four seconds.
		         WDAPIHTML.executeJS(mWD_HTM_Simple, script.getString());
	      }
	      catch(WDErreurNonFatale e) 
	      {
	         e.catch_GEN();
	      }
	      catch(WDException e) 
	      {
	         e.catch_GEN();
	      }
	   }

	   @Override
	   public void initialiserObjet() 
	   {
	      super.initialiserObjet();

	      super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

	      super.setQuid( 3000116831925072756L );
	      super.setChecksum( "758319345" );
	      super.setNom( "BTN_RécupèreValeur6" );
	      super.setType( 4 );
	      super.setBulle( "" );
	      super.setLibelle( "FC 50" );
	      super.setMenuContextuelSysteme();
	      super.setNote( "", "" );
	      super.setCurseurSouris( 0 );
	      super.setNavigable( true );
	      super.setEtatInitial( 0 );
		  super.setPositionInitiale( 81, 65 );
	      super.setTailleInitiale( 102 ,52 );
	      super.setPlan( 0 );
	      super.setImageEtat( 1 );
	      super.setImageFondEtat( 5 );
	      super.setTailleMin( 0 ,0 );
	      super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
	      super.setVisibleInitial( true );
	      super.setAltitude( 8 );
	      super.setAncrageInitial( 0 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
	      super.setParamAccessibilite( false ,"" ,"" );
	      super.setNumTab( 2 );
	      super.setLettreAppel( 65535 );
	      super.setTypeBouton( 0 );
	      super.setTypeActionPredefinie( 0 );
	      super.setBoutonOnOff( false );
	      super.setTauxParallaxe( 0 ,0 ,false );
	      super.setLibelleVAlign( 1 );
	      super.setLibelleHAlign( 5 );
	      super.setPresenceLibelle( true );
	      super.setImage( "" ,0 ,2 ,1 ,null ,null ,null );
	      super.setOpacite( 100 );
	      super.setStyleLibelleRepos( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
	      super.setStyleLibelleSurvol( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
	      super.setStyleLibelleEnfonce( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
	      super.setCadreRepos( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setCadreGrise( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setImageFond9Images( new int[]{1 ,2 ,1 ,2 ,2 ,2 ,1 ,2 ,1} ,10 ,10 ,10 ,10 );
	      super.setImageFond( "X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ,1 ,0 ,1 ,1);
	      super.setParamAnimationChamp( 41 ,32 ,300 );
	      super.setParamAnimationChamp( 42 ,1 ,200 );
	      super.setMarges( 3 ,3 ,2 );
	      super.setDefilementAutomatique( false );
	      super.setStyleMonochrome( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) );

	      activerEcoute();

	      terminerInitialisation();
	   }

	   @Override
	   public void activerEcoute() {super.activerEcouteurClic();}
		
	}

	/**
	 * Heart-rate 150 button. It runs the same script as the FC 50 button with 150 substituted.
	 */
	class GWDBTN_RecupereValeur7 extends WDBouton {
		
	   @Override
	   public void clicSurBoutonGauche() 
	   {
	      super.clicSurBoutonGauche();
	      // Until setHR is first called, the animation assumes bpm 60: (15 / 145)² ≈ 0.0107 gives
	      // a target of about 0.0158. This button raises that target more than threefold.
	      WDObjet hr = new WDEntier4();
	      WDObjet script = new WDChaineU();

	      try {
			// bpm 150 normalises to 105 / 145 ≈ 0.724, which squared is about 0.524, so the target
			// speedScale is 0.015 + 0.524 × 0.075 ≈ 0.054. Smoothing closes 6 % of the gap each
			// frame, so from 0.03 the first frame gives about 0.0315.
			hr.setValeur(150);
			script.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("(function (){\r\n"
					+ "if (!window.__ANIM_NET__ || !window.__ANIM_NET__.running || !window.__ANIM_NET__.setHR) return \"NO_ANIM\";\r\n"
					+ "window.__ANIM_NET__.setHR(%1);\r\n"
					+ "return \"OK_HR_SET=\" + %1;\r\n"
					+ "})();"), new String[] { hr.getString() }).getString());
		         // setHR ignores a non-finite input. It stores finite values as given, and tick
		         // clamps them to 45..190 only when it computes the target.
		         WDAPIHTML.executeJS(mWD_HTM_Simple, script.getString());
	      }
	      catch(WDErreurNonFatale e) 
	      {
	         e.catch_GEN();
	      }
	      catch(WDException e) 
	      {
	         e.catch_GEN();
	      }
	   }

	   @Override
	   public void initialiserObjet() 
	   {
	      super.initialiserObjet();

	      super.setFenetre(GWDFFEN_AppelJavascript.this.getWDFenetreThis());

	      super.setQuid( 3000117128277951388L );
	      super.setChecksum( "758454622" );
	      super.setNom( "BTN_RécupèreValeur7" );
	      super.setType( 4 );
	      super.setBulle( "" );
	      super.setLibelle( "FC 150" );
	      super.setMenuContextuelSysteme();
	      super.setNote( "", "" );
	      super.setCurseurSouris( 0 );
	      super.setNavigable( true );
	      super.setEtatInitial( 0 );
	      super.setPositionInitiale(0, 125 );
	      super.setTailleInitiale( 102 ,52 );
	      super.setPlan( 0 );
	      super.setImageEtat( 1 );
	      super.setImageFondEtat( 5 );
	      super.setTailleMin( 0 ,0 );
	      super.setTailleMax( Integer.MAX_VALUE ,Integer.MAX_VALUE );
	      super.setVisibleInitial( true );
	      super.setAltitude( 9 );
	      super.setAncrageInitial( 4 ,1000 ,1000 ,1000 ,1000 ,0 ,false );
	      super.setParamAccessibilite( false ,"" ,"" );
	      super.setNumTab( 6 );
	      super.setLettreAppel( 65535 );
	      super.setTypeBouton( 0 );
	      super.setTypeActionPredefinie( 0 );
	      super.setBoutonOnOff( false );
	      super.setTauxParallaxe( 0 ,0 ,false );
	      super.setLibelleVAlign( 1 );
	      super.setLibelleHAlign( 5 );
	      super.setPresenceLibelle( true );
	      super.setImage( "" ,0 ,2 ,1 ,null ,null ,null );
	      super.setOpacite( 100 );
	      super.setStyleLibelleRepos( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
	      super.setStyleLibelleSurvol( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
	      super.setStyleLibelleEnfonce( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,creerPolice_GEN( "Roboto" ,-8.0f ,2 ,0 ,1.0f ,0.0f ) ,0 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -14540254 ) );
	      super.setCadreRepos( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setCadreSurvol( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setCadreEnfonce( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setCadreGrise( WDCadreFactory.creerCadre_GEN( 2 ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -12566464 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8023296 ) ,2.00 ,2.00 ,1 ,1 ,0, null) );
	      super.setImageFond9Images( new int[]{1 ,2 ,1 ,2 ,2 ,2 ,1 ,2 ,1} ,10 ,10 ,10 ,10 );
	      super.setImageFond( "X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10" ,1 ,0 ,1 ,1);
	      super.setParamAnimationChamp( 41 ,32 ,300 );
	      super.setParamAnimationChamp( 42 ,1 ,200 );
	      super.setMarges( 3 ,3 ,2 );
	      super.setDefilementAutomatique( false );
	      super.setStyleMonochrome( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777216 ,true ) );

	      activerEcoute();

	      terminerInitialisation();
	   }

		@Override
		public void activerEcoute() {super.activerEcouteurClic();}
			
		}
	// FIN Déclaration des classes des champs

	class GWDACTB_ActionBar extends WDActionBar {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();

			super.setFenetre( GWDFFEN_AppelJavascript.this.getWDFenetreThis() );

			super.setNom( "ACTB_ActionBar" );
			super.setNote( "", "" );
			super.setParamBoutonGauche( true, 1, "", "" );
			super.setParamBoutonDroit( false, 0, "", "" );
			super.setStyleActionBar( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -1 ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -13094362 ) ,true ,true );
			super.setImageFond( "" );
			super.setStyleBarreNavigation( GWDFFEN_AppelJavascript.this.getCouleur_GEN( -16777215, true ) ,GWDFFEN_AppelJavascript.this.getCouleur_GEN( -8355712 ) );
			super.setHauteurBarre( 56 );

			terminerInitialisation();
		}

        @Override
        public boolean isBarrePersonnalisee() {
            return false;
        }
    }

	// Gestionnaires
	@Override
	public WDProjet getProjet() {
		// getProjet and getEnsemble both return the same project singleton that WDActiviteFenetre
		// uses to find this window.
		return GWDPWM_Dialogue_HTML.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPWM_Dialogue_HTML.getInstance();
	}

	@Override
	public String getNomGabarit() {
		return "210 MATERIAL DESIGN BLUE GREY#WM";
	}

	@Override
	public String getNomPalette() {
		return "";
	}

	/**
	 * Empty, so the window itself turns on no listener. initialiserObjet calls this before adding
	 * the fields, and each field then turns on its own listener in its own activerEcoute.
	 */
	@Override
	public void activerEcoute() {
	}

	public boolean estGabaritAvecPalette() {
		return false;
	}

	@Override
	public int getModeBarreSysteme() {
		return 1;
	}

	@Override
	public int getModeActionBar() {
		return 1;
	}

	@Override
	public boolean isIgnoreModeNuit() {
		return false;
	}

	@Override
	public boolean isGabaritSombre() {
		return false;
	}

	@Override
	public int getModeContexteHF() {
		return 1;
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
	public boolean isMaximisee() {
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return true;
	}

	@Override
	public boolean isAvecAscenseurAuto() {
		return true;
	}
}
