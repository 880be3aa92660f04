/*
 * Hosts an HTML control and several buttons that inject JavaScript into its page through
 * WDAPIHTML.executeJS. One script builds a full-screen canvas of drifting nodes that pulse with a
 * heart rate, and a second feeds it new heart-rate and metric values. A third builds a timed
 * breathing guide, a fourth restarts that guide, and a fifth toggles the page's body colours. The
 * scripts share state only through the page globals window.__ANIM_NEURAL__ and
 * window.__BREATH_GUIDE__, so a feeding or restart script acts only after its builder has run. The
 * restart path hides its button, then polls the guide's status on a timer until it stops running.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIHTML;
import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFFEN_Guiderespiration2 extends WDFenetre
{
	/**
	 * Static text control placed above the HTML page. Its initialiserObjet follows the same
	 * pattern as every control here: super.initialiserObjet first, then attachment to the window,
	 * then property setters, then activerEcoute, and terminerInitialisation last.
	 */
	class GWDLIB_Voici_un_champ_HTML extends WDLibelle
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaching the control to the enclosing window instance comes before any other
			// setter, so the later style and position calls apply to a control that already
			// belongs to this window.
			setFenetre(getWDFenetreThis());
			setQuid(3000185027550821967l);
			setChecksum("893358090");
			setNom("LIB_Voici_un_champ_HTML");
			setType(3);
			setBulle("");
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU("0"));
			// The \r\n in the caption splits it into two displayed lines. The text describes the
			// theme button's behaviour, so it must be kept in step if that button's action
			// changes.
			setLibelle("Voici un champ HTML qui peut changer de th\u00e8me gr\u00e2ce au bouton ci-dessous.\r\nIl est manipul\u00e9 gr\u00e2ce \u00e0 la fonction WLangage \"Ex\u00e9cuteJS\".");
			setNote("", "");
			setCurseurSouris(0);
			setEtatInitial(0);
			setPositionInitiale(16,13);
			setTailleInitiale(288,100);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setParamAccessibilite(false, "", "");
			setEllipse(0);
			setTauxParallaxe(0,0,false);
			setPresenceLibelle(true);
			setStyleLibelle(getCouleur_GEN(-14540254), getCouleur_GEN(-16777216,true), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 3, 0, getCouleur_GEN(-14540254),0);
			setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, getCouleur_GEN(-1973791), getCouleur_GEN(-12566464), getCouleur_GEN(-16777216, true), 2, 2, 0, 1, 0, null), 0,0,0,0);
			setParamAnimationChamp(42,1,200);
			setMiseABlancSiZero(true);
			setOpacite(100);
			setParamAnimationClignotementLibelle(300, getCouleur_GEN(-1,true), false);
			setDefilementAutomatique(false);
			// activerEcoute is called just before terminerInitialisation so that listeners are
			// registered on a fully configured control. For this label it does nothing, so the
			// label reacts to no events.
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Left empty on purpose for a passive label: with no listener enabled, no click or other
		 * event method of this class is ever reached.
		 */
		@Override
		public void activerEcoute()
		{
		}

	}
	/**
	 * Button captioned "Changer le thème" whose click handler delegates to the window method
	 * fWD_changeThemeChamp, which flips the light and dark colours of the HTML page body.
	 */
	class GWDBTN_RecupereValeur extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			// The base click handling runs before the custom action, so any behaviour the runtime
			// attaches to a click happens first and cannot be skipped by a failure in the theme
			// change.
			super.clicSurBoutonGauche();
			try
			{
				// All work, including the toggle of gbThemeDark and the JavaScript call, happens
				// in the window method. This button only catches failures that escape it.
				fWD_changeThemeChamp();
			}
			catch(WDErreurNonFatale erreur)
			{
				// Both the non-fatal and the general runtime exceptions are handed to catch_GEN
				// and the handler returns at once. The same two-catch shape wraps every event and
				// procedure in this class, so a failing step never lets the following steps run.
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
				
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3000185027550887503l);
			setChecksum("893424082");
			// This name must match the key passed to ajouter in the window's initialiserObjet.
			// Both use the accented spelling, written here with Unicode escapes.
			setNom("BTN_R\u00e9cup\u00e8reValeur");
			setType(4);
			setBulle("");
			setLibelle("Changer le th\u00e8me");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(16,116);
			setTailleInitiale(288,52);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setParamAccessibilite(false, "", "");
			setNumTab(4);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0,0,false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage("", 0, 2, 1, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleSurvol(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleEnfonce(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
			setParamAnimationChamp(41,32,300);
			setParamAnimationChamp(42,1,200);
			setMarges(3,3,2);
			setDefilementAutomatique(false);
			setStyleMonochrome(getCouleur_GEN(-16777216,true));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			// activerEcouteurClic is what makes clicSurBoutonGauche fire. A button whose
			// activerEcoute stayed empty, like the label's, would ignore clicks.
			activerEcouteurClic();
		}

	}
	/**
	 * HTML control that receives every script in this window. All executeJS calls pass
	 * mWD_HTM_Simple, so the overlays, canvases and page globals created by the scripts live
	 * inside this control's document.
	 */
	class GWDHTM_Simple extends WDChampHTML
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3000185027550953039l);
			setChecksum("893498282");
			setNom("HTM_Simple");
			setType(23);
			setBulle("");
			setLibelle("HTML");
			setMenuContextuelSysteme();
			setNote("", "");
			setNavigable(true);
			setEtatInitial(0);
			// The control starts one pixel above the window's top edge and is 320 by 409, against
			// a window of 320 by 408, so it spans the whole window and the buttons are laid over
			// it.
			setPositionInitiale(0,-1);
			setTailleInitiale(320,409);
			// The starting page is an empty styled document. Its body colours, #212121 text on
			// #fff, match the light pair that fWD_changeThemeChamp writes back when the theme
			// toggles to light. The scripts append their fixed-position canvas or container to
			// this body.
			setValeurInitiale("<html>\r\n<head>\r\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\r\n\r\n<style>\r\n\tbody {\r\n\t\tmargin: 0;\r\n\t\tpadding: 0;\r\n\t\theight: 100%;\r\n\t\tcolor:#212121; \r\n\t\tbackground-color:#fff;\r\n\t\tfont-size:16px;\r\n\t\tfont-family:Roboto,Arial, sans-serif;\r\n\t}\r\n</style>\r\n\r\n</head>\r\n\r\n<body>\r\n\r\n<div style=\"width=100%; margin:16px;\">\r\n\r\n</div>\r\n\r\n</body>\r\n</html>");
			setPlan(0);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setAncrageInitial(10,1000,1000,1000,1000,0,false);
			setParamAccessibilite(false, "", "");
			setParamSecurite(false, false);
			setParamZoom(false);
			setTauxParallaxe(0,0,false);
			setPresenceLibelle(false);
			setStyleLibelle(getCouleur_GEN(-16777216), creerPolice_GEN("MS Shell Dlg",-7.0f,2,0,1.0f,0.0f), -1, 0, getCouleur_GEN(-8355712));
			setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, getCouleur_GEN(-251658240, true), getCouleur_GEN(-218103808, true), getCouleur_GEN(-16777216, true), 2, 2, 0, 1, 0, null), 0,0,0,0);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

	}
	/**
	 * Button captioned "FC +10". Each click raises a heart-rate counter by ten and pushes it, with
	 * fixed RMSSD and stress values, into the running node animation through __ANIM_NEURAL__.setHR
	 * and setMetrics.
	 */
	class GWDBTN_RecupereValeur4 extends WDBouton
	{
		/**
		 * Starts as the runtime's unallocated marker and only becomes an integer in init, so
		 * clicSurBoutonGauche depends on init having run first.
		 */
		public WDObjet vWD_gnBpm = WDVarNonAllouee.ref;
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vl_bpm = new WDEntier4();
			WDObjet vl_rmssd = new WDEntier4();
			WDObjet vl_stress = new WDEntier4();
			WDObjet vl_metricsJson = new WDChaineU();
			WDObjet vl_code = new WDChaineU();
			try
			{
				// The counter is updated in place through setValeur, so the increase persists
				// across clicks. Starting from 50, the first click gives 60, the second 70, and
				// after fifteen clicks it reaches 200. The Java side never caps it; the page
				// script clamps it later.
				vWD_gnBpm.setValeur(vWD_gnBpm.opPlus(10));
				
				// The new counter value is copied into a local integer that the JSON and the
				// template both read.
				vl_bpm.setValeur(vWD_gnBpm);
				
				// RMSSD and stress are constants here, so only the heart rate changes from one
				// click to the next.
				vl_rmssd.setValeur(42);
				vl_stress.setValeur(25);

				// Builds a JSON object from the three integers. With a counter of 60 the result is
				// {"fc":60,"rmssd":42,"stress":25}. Each integer is first appended to an empty
				// string so it is concatenated as text rather than added as a number.
				vl_metricsJson.setValeur(
				    new WDChaineU("{\"fc\":")
				    .opPlus(new WDChaineU("").opPlus(vl_bpm))
				    .opPlus(",\"rmssd\":")
				    .opPlus(new WDChaineU("").opPlus(vl_rmssd))
				    .opPlus(",\"stress\":")
				    .opPlus(new WDChaineU("").opPlus(vl_stress))
				    .opPlus("}")
				);
				
				// %1 receives the bare heart rate and %2 the JSON text. The JSON is pasted as a
				// JavaScript object literal inside a try, so malformed text yields null and
				// setMetrics is skipped. The script returns "NO_NEURAL" when no animation is
				// running and calls setHR and setMetrics only if they exist. setHR also refreshes
				// the animation's last-data time, which keeps its timeout from dropping the rate
				// back to the minimum.
				vl_code.setValeur(
				    WDAPIChaine.chaineConstruit(
				        new WDChaineU(
				            "(function (){\r\n" +
				            "if (!window.__ANIM_NEURAL__ || !window.__ANIM_NEURAL__.running) return \"NO_NEURAL\";\r\n" +
				            "\r\n" +
				            "// 1) Pilotage pulse par FC\r\n" +
				            "if (window.__ANIM_NEURAL__.setHR) {\r\n" +
				            "window.__ANIM_NEURAL__.setHR(%1);\r\n" +
				            "}\r\n" +
				            "\r\n" +
				            "// 2) Texte\r\n" +
				            "if (window.__ANIM_NEURAL__.setMetrics) {\r\n" +
				            "var obj = (function(){ try { return %2; } catch(e) { return null; } })();\r\n" +
				            "if (obj) window.__ANIM_NEURAL__.setMetrics(obj);\r\n" +
				            "}\r\n" +
				            "\r\n" +
				            "return \"OK_HR_AND_METRICS\";\r\n" +
				            "})();"
				        ),
				        new String[]{ vl_bpm.getString(), vl_metricsJson.getString() }
				    ).getString()
				);

			
				// No callback is passed, so the string the script returns, whether "NO_NEURAL" or
				// "OK_HR_AND_METRICS", is discarded and the button gives no feedback when the
				// animation is absent.
				WDAPIHTML.executeJS(mWD_HTM_Simple,vl_code.getString());
			}
			catch(WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
				
		}

		@Override
		public void init()
		{
			// The base init runs first, then the counter is created. The first click therefore
			// always starts from 50.
			super.init();
			try
			{
				(vWD_gnBpm = new WDEntier4()).setValeur(50);
				// ajouterVariableGlobale returns the object to keep, and the field is reassigned
				// to it, so later reads and writes go through the registered global named gnBpm
				// rather than the local instance created just before.
				vWD_gnBpm = ajouterVariableGlobale("gnBpm",vWD_gnBpm,0,0);
			}
			catch(WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
				
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3000185027551084111l);
			setChecksum("893620690");
			setNom("BTN_R\u00e9cup\u00e8reValeur4");
			setType(4);
			setBulle("");
			setLibelle("FC +10");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(202,73);
			setTailleInitiale(91,52);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setParamAccessibilite(false, "", "");
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0,0,false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage("", 0, 2, 1, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleSurvol(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleEnfonce(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
			setParamAnimationChamp(41,32,300);
			setParamAnimationChamp(42,1,200);
			setMarges(3,3,2);
			setDefilementAutomatique(false);
			setStyleMonochrome(getCouleur_GEN(-16777216,true));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

	}
	/**
	 * Button that builds and starts the breathing guide. It is created with
	 * setVisibleInitial(false), so it starts hidden. BTN_curseur_go depends on the
	 * window.__BREATH_GUIDE__ object this script creates: without it the restart script returns
	 * "NO_GUIDE".
	 */
	class GWDBTN_RecupereValeur3 extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vl_inspirMs = new WDEntier4();
			WDObjet vl_pauseInspirMs = new WDEntier4();
			WDObjet vl_expirMs = new WDEntier4();
			WDObjet vl_pauseExpirMs = new WDEntier4();
			WDObjet vl_dureeMs = new WDEntier4();
			WDObjet vl_cursorSize = new WDEntier4();
			WDObjet vl_trackWidth = new WDEntier4();
			WDObjet vl_trackHeight = new WDReel();
			WDObjet vl_glowIntensity = new WDReel();
			WDObjet vl_glowSpreadX = new WDEntier4();
			WDObjet vl_glowSpreadY = new WDEntier4();
			WDObjet vl_easingAmount = new WDReel();

			WDObjet vl_colorBg = new WDChaineU();
			WDObjet vl_colorTrack = new WDChaineU();
			WDObjet vl_colorCursor = new WDChaineU();
			WDObjet vl_colorInspir = new WDChaineU();
			WDObjet vl_colorExpir = new WDChaineU();
			WDObjet vl_colorPause = new WDChaineU();
			WDObjet vl_colorText = new WDChaineU();
			WDObjet vl_colorProgress = new WDChaineU();

			WDObjet vl_showTimer = new WDEntier4();
			WDObjet vl_showCycles = new WDEntier4();
			WDObjet vl_showPhase = new WDEntier4();
			WDObjet vl_vibrateEnd = new WDEntier4();

			WDObjet vl_trackHeightTxt = new WDChaineU();
			WDObjet vl_glowIntensityTxt = new WDChaineU();
			WDObjet vl_easingAmountTxt = new WDChaineU();

			WDObjet vl_optionsJson = new WDChaineU();
			WDObjet vl_code = new WDChaineU();
			try
			{
				// --- Réglages guidage respiratoire ---
				vl_inspirMs.setValeur(6000);     // 6s inspir
				vl_pauseInspirMs.setValeur(2000);     // 2s retenir
				vl_expirMs.setValeur(6000);     // 6s expir
				vl_pauseExpirMs.setValeur(0);        // 0s pause

				// The page script trims the duration to whole cycles: floor(300000 / 14000) = 21
				// cycles, so the session actually lasts 21 × 14000 = 294000 ms, which the timer
				// shows as 4:54.
				vl_dureeMs.setValeur(300000);   // 5 minutes
				vl_cursorSize.setValeur(150);
				vl_trackWidth.setValeur(180);
				// Fraction of the usable height taken by the track. With a 800 px tall view the
				// usable height is 800 − 90 − 90 = 620, the track is 558 px tall, and its top sits
				// at 90 + (620 − 558) / 2 = 121.
				vl_trackHeight.setValeur(0.90);       // 90% de la hauteur utile
				vl_glowIntensity.setValeur(2.4);      // halo modere
				vl_glowSpreadX.setValeur(250);
				vl_glowSpreadY.setValeur(150);
				// Blend factor between linear and cosine motion. At 0.15, a phase progress of 0.25
				// maps to 0.25 + (0.1464 − 0.25) × 0.15 ≈ 0.234, only slightly slower at the ends.
				vl_easingAmount.setValeur(0.15);      // easing subtil

				// --- Couleurs ---
				vl_colorBg.setValeur("#0B0B0F");       // noir doux
				vl_colorTrack.setValeur("#1A1525");    // gris bleute
				vl_colorCursor.setValeur("#FF2D55");   // rose/rouge principal
				vl_colorInspir.setValeur("#5E5CE6");   // violet/mauve (inspir)
				vl_colorExpir.setValeur("#30D158");    // vert menthe (expir)
				vl_colorPause.setValeur("#FFD60A");    // jaune
				vl_colorText.setValeur("#F5F5F7");     // gris clair
				vl_colorProgress.setValeur("#FF2D55"); // meme que cursor

				// --- Options ---
				vl_showTimer.setValeur(1);
				vl_showCycles.setValeur(1);
				vl_showPhase.setValeur(1);
				vl_vibrateEnd.setValeur(0);

				// Les réels sont transmis au JS avec un point décimal
				vl_trackHeightTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_trackHeight), new WDChaineU(","), new WDChaineU(".")));
				vl_glowIntensityTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_glowIntensity), new WDChaineU(","), new WDChaineU(".")));
				vl_easingAmountTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_easingAmount), new WDChaineU(","), new WDChaineU(".")));

				// Numbers are written bare and colours are wrapped in quotes, so the text can be
				// pasted directly as a JavaScript object literal. Nothing escapes the colour
				// strings, so they must not contain a double quote.
				vl_optionsJson.setValeur(
				    new WDChaineU("{")
				    .opPlus("\"inspirMs\":").opPlus(new WDChaineU("").opPlus(vl_inspirMs))
				    .opPlus(",\"pauseInspirMs\":").opPlus(new WDChaineU("").opPlus(vl_pauseInspirMs))
				    .opPlus(",\"expirMs\":").opPlus(new WDChaineU("").opPlus(vl_expirMs))
				    .opPlus(",\"pauseExpirMs\":").opPlus(new WDChaineU("").opPlus(vl_pauseExpirMs))
				    .opPlus(",\"dureeMs\":").opPlus(new WDChaineU("").opPlus(vl_dureeMs))

				    .opPlus(",\"cursorSize\":").opPlus(new WDChaineU("").opPlus(vl_cursorSize))
				    .opPlus(",\"trackWidth\":").opPlus(new WDChaineU("").opPlus(vl_trackWidth))
				    .opPlus(",\"trackHeight\":").opPlus(vl_trackHeightTxt)

				    .opPlus(",\"glowIntensity\":").opPlus(vl_glowIntensityTxt)
				    .opPlus(",\"glowSpreadX\":").opPlus(new WDChaineU("").opPlus(vl_glowSpreadX))
				    .opPlus(",\"glowSpreadY\":").opPlus(new WDChaineU("").opPlus(vl_glowSpreadY))

				    .opPlus(",\"easingAmount\":").opPlus(vl_easingAmountTxt)

				    .opPlus(",\"colorBg\":\"").opPlus(vl_colorBg).opPlus("\"")
				    .opPlus(",\"colorTrack\":\"").opPlus(vl_colorTrack).opPlus("\"")
				    .opPlus(",\"colorCursor\":\"").opPlus(vl_colorCursor).opPlus("\"")
				    .opPlus(",\"colorInspir\":\"").opPlus(vl_colorInspir).opPlus("\"")
				    .opPlus(",\"colorExpir\":\"").opPlus(vl_colorExpir).opPlus("\"")
				    .opPlus(",\"colorPause\":\"").opPlus(vl_colorPause).opPlus("\"")
				    .opPlus(",\"colorText\":\"").opPlus(vl_colorText).opPlus("\"")
				    .opPlus(",\"colorProgress\":\"").opPlus(vl_colorProgress).opPlus("\"")

				    .opPlus(",\"showTimer\":").opPlus(new WDChaineU("").opPlus(vl_showTimer))
				    .opPlus(",\"showCycles\":").opPlus(new WDChaineU("").opPlus(vl_showCycles))
				    .opPlus(",\"showPhase\":").opPlus(new WDChaineU("").opPlus(vl_showPhase))
				    .opPlus(",\"vibrateEnd\":").opPlus(new WDChaineU("").opPlus(vl_vibrateEnd))
				    .opPlus("}")
				);

				// %1 receives the options JSON, and the script falls back to an empty object if
				// the literal throws. Percent signs meant for the JavaScript are written doubled,
				// as in '100%%' and 'elapsedMs %% cycleDuration', which keeps them apart from the
				// %1 placeholder. Each option is then checked: num replaces non-finite values with
				// a built-in default, and the || fallback replaces empty colours. Those defaults
				// apply only to missing or bad keys, never to the values sent here.
				vl_code.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("(function(){\r\n"
						+"\r\n"
						+"var cfg = (function(){ try { return %1; } catch(e) { return {}; } })();\r\n"
						+"\r\n"
						+"function num(v,d){ v=Number(v); return isFinite(v)?v:d; }\r\n"
						+"function clamp(v,a,b){ return v<a?a:(v>b?b:v); }\r\n"
						+"\r\n"
						+"cfg.inspirMs      = num(cfg.inspirMs, 6000);\r\n"
						+"cfg.pauseInspirMs = num(cfg.pauseInspirMs, 0);\r\n"
						+"cfg.expirMs       = num(cfg.expirMs, 6000);\r\n"
						+"cfg.pauseExpirMs  = num(cfg.pauseExpirMs, 0);\r\n"
						+"cfg.dureeMs       = num(cfg.dureeMs, 300000);\r\n"
						+"\r\n"
						+"cfg.cursorSize    = num(cfg.cursorSize, 90);\r\n"
						+"cfg.trackWidth    = num(cfg.trackWidth, 180);\r\n"
						+"cfg.trackHeight   = num(cfg.trackHeight, 0.80);\r\n"
						+"cfg.glowIntensity = num(cfg.glowIntensity, 2.4);\r\n"
						+"cfg.easingAmount  = num(cfg.easingAmount, 0.15);\r\n"
						+"\r\n"
						+"cfg.colorBg       = cfg.colorBg || '#0d0d12';\r\n"
						+"cfg.colorTrack    = cfg.colorTrack || '#1a1d28';\r\n"
						+"cfg.colorCursor   = cfg.colorCursor || '#00ff9d';\r\n"
						+"cfg.colorInspir   = cfg.colorInspir || '#4a9eff';\r\n"
						+"cfg.colorExpir    = cfg.colorExpir || '#ff6b9d';\r\n"
						+"cfg.colorPause    = cfg.colorPause || '#ffa94d';\r\n"
						+"cfg.colorText     = cfg.colorText || '#e8e8f0';\r\n"
						+"cfg.colorProgress = cfg.colorProgress || '#00ff9d';\r\n"
						+"\r\n"
						+"cfg.showTimer     = num(cfg.showTimer, 1);\r\n"
						+"cfg.showCycles    = num(cfg.showCycles, 1);\r\n"
						+"cfg.showPhase     = num(cfg.showPhase, 1);\r\n"
						+"cfg.vibrateEnd    = num(cfg.vibrateEnd, 1);\r\n"
						+"\r\n"
						+"function easingSubtle(t, amount) {\r\n"
						+"var eased = -(Math.cos(Math.PI * t) - 1) / 2;\r\n"
						+"return t + (eased - t) * amount;\r\n"
						+"}\r\n"
						+"\r\n"
						+"var cycleDuration = cfg.inspirMs + cfg.pauseInspirMs + cfg.expirMs + cfg.pauseExpirMs;\r\n"
						+"if (cycleDuration < 1) cycleDuration = 1;\r\n"
						+"var nbCycles = Math.floor(cfg.dureeMs / cycleDuration);\r\n"
						+"if (nbCycles < 1) nbCycles = 1;\r\n"
						+"cfg.dureeMs = nbCycles * cycleDuration;\r\n"
						+"cfg.nbCycles = nbCycles;\r\n"
						+"\r\n"
						+"if (window.__BREATH_GUIDE__ && window.__BREATH_GUIDE__.running) {\r\n"
						+"window.__BREATH_GUIDE__.stop();\r\n"
						+"}\r\n"
						+"\r\n"
						+"var container = document.createElement('div');\r\n"
						+"container.id = '__breath_guide_container__';\r\n"
						+"container.style.position = 'fixed';\r\n"
						+"container.style.left = '0';\r\n"
						+"container.style.top = '0';\r\n"
						+"container.style.width = '100vw';\r\n"
						+"container.style.height = '100vh';\r\n"
						+"container.style.zIndex = '9999';\r\n"
						+"container.style.background = cfg.colorBg;\r\n"
						+"container.style.overflow = 'hidden';\r\n"
						+"container.style.pointerEvents = 'none';\r\n"
						+"container.style.fontFamily = '-apple-system, BlinkMacSystemFont, Segoe UI, Roboto, sans-serif';\r\n"
						+"document.body.appendChild(container);\r\n"
						+"\r\n"
						+"var c = document.createElement('canvas');\r\n"
						+"c.style.position = 'absolute';\r\n"
						+"c.style.left = '0';\r\n"
						+"c.style.top = '0';\r\n"
						+"c.style.width = '100%%';\r\n"
						+"c.style.height = '100%%';\r\n"
						+"container.appendChild(c);\r\n"
						+"\r\n"
						+"var ctx = c.getContext('2d');\r\n"
						+"\r\n"
						+"var hud = document.createElement('div');\r\n"
						+"hud.style.position = 'absolute';\r\n"
						+"hud.style.top = '24px';\r\n"
						+"hud.style.left = '50%%';\r\n"
						+"hud.style.transform = 'translateX(-50%%)';\r\n"
						+"hud.style.color = cfg.colorText;\r\n"
						+"hud.style.fontSize = '14px';\r\n"
						+"hud.style.fontWeight = '400';\r\n"
						+"hud.style.letterSpacing = '3px';\r\n"
						+"hud.style.textAlign = 'center';\r\n"
						+"hud.style.opacity = '0.6';\r\n"
						+"container.appendChild(hud);\r\n"
						+"\r\n"
						+"var phaseLabel = document.createElement('div');\r\n"
						+"phaseLabel.style.position = 'absolute';\r\n"
						+"phaseLabel.style.left = '50%%';\r\n"
						+"phaseLabel.style.bottom = '28px';\r\n"
						+"phaseLabel.style.transform = 'translateX(-50%%)';\r\n"
						+"phaseLabel.style.color = cfg.colorText;\r\n"
						+"phaseLabel.style.fontSize = '18px';\r\n"
						+"phaseLabel.style.fontWeight = '700';\r\n"
						+"phaseLabel.style.letterSpacing = '6px';\r\n"
						+"phaseLabel.style.textTransform = 'uppercase';\r\n"
						+"phaseLabel.style.opacity = '0.9';\r\n"
						+"container.appendChild(phaseLabel);\r\n"
						+"\r\n"
						+"var progressBar = document.createElement('div');\r\n"
						+"progressBar.style.position = 'absolute';\r\n"
						+"progressBar.style.bottom = '10px';\r\n"
						+"progressBar.style.left = '0';\r\n"
						+"progressBar.style.width = '0%%';\r\n"
						+"progressBar.style.height = '10px';\r\n"
						+"progressBar.style.background = 'linear-gradient(90deg, ' + cfg.colorProgress + ', ' + cfg.colorProgress + '88)';\r\n"
						+"progressBar.style.boxShadow = '0 0 20px ' + cfg.colorProgress + '80';\r\n"
						+"container.appendChild(progressBar);\r\n"
						+"\r\n"
						+"function pathCapsule(x, y, w, h){\r\n"
						+"var r = w * 0.5;\r\n"
						+"if (h < w) r = h * 0.5;\r\n"
						+"\r\n"
						+"ctx.beginPath();\r\n"
						+"ctx.arc(x + w*0.5, y + r, r, Math.PI, 0);\r\n"
						+"ctx.lineTo(x + w, y + h - r);\r\n"
						+"ctx.arc(x + w*0.5, y + h - r, r, 0, Math.PI);\r\n"
						+"ctx.lineTo(x, y + r);\r\n"
						+"ctx.closePath();\r\n"
						+"}\r\n"
						+"\r\n"
						+"var dprUsed = 1;\r\n"
						+"\r\n"
						+"function resize(){\r\n"
						+"var rect = container.getBoundingClientRect();\r\n"
						+"var vw = Math.max(1, rect.width);\r\n"
						+"var vh = Math.max(1, rect.height);\r\n"
						+"\r\n"
						+"dprUsed = Math.max(1, Math.min(2, window.devicePixelRatio || 1));\r\n"
						+"\r\n"
						+"c.width  = Math.floor(vw * dprUsed);\r\n"
						+"c.height = Math.floor(vh * dprUsed);\r\n"
						+"ctx.setTransform(dprUsed, 0, 0, dprUsed, 0, 0);\r\n"
						+"}\r\n"
						+"\r\n"
						+"resize();\r\n"
						+"window.addEventListener('resize', resize);\r\n"
						+"\r\n"
						+"var state = {\r\n"
						+"phase: 'inspir',\r\n"
						+"phaseProgress: 0,\r\n"
						+"cycleCount: 0,\r\n"
						+"startMs: performance.now(),\r\n"
						+"elapsedMs: 0,\r\n"
						+"finished: false\r\n"
						+"};\r\n"
						+"\r\n"
						+"var guide = window.__BREATH_GUIDE__ = {\r\n"
						+"running: true,\r\n"
						+"cfg: cfg,\r\n"
						+"state: state,\r\n"
						+"start: function(){\r\n"
						+"if (this.running) return 'ALREADY_PLAYING';\r\n"
						+"state.startMs = performance.now();\r\n"
						+"state.finished = false;\r\n"
						+"document.body.appendChild(container);\r\n"
						+"window.addEventListener('resize', resize);\r\n"
						+"this.running = true;\r\n"
						+"requestAnimationFrame(tick);\r\n"
						+"return 'STARTED';\r\n"
						+"},\r\n"
						+"getStatus: function(){\r\n"
						+"if (!this.running) return 'CLOSED';\r\n"
						+"return state.finished ? 'FINISHED' : 'RUNNING';\r\n"
						+"},\r\n"
						+"stop: function(){\r\n"
						+"this.running = false;\r\n"
						+"try { window.removeEventListener('resize', resize); } catch(e){}\r\n"
						+"try { container.parentNode && container.parentNode.removeChild(container); } catch(e){}\r\n"
						+"}\r\n"
						+"};\r\n"
						+"\r\n"
						+"function updatePhase(elapsedMs){\r\n"
						+"var cycleTime = elapsedMs %% cycleDuration;\r\n"
						+"\r\n"
						+"if (cycleTime < cfg.inspirMs) {\r\n"
						+"state.phase = 'inspir';\r\n"
						+"state.phaseProgress = cycleTime / cfg.inspirMs;\r\n"
						+"} else if (cycleTime < cfg.inspirMs + cfg.pauseInspirMs) {\r\n"
						+"state.phase = (cfg.pauseInspirMs > 0) ? 'pauseInspir' : 'expir';\r\n"
						+"state.phaseProgress = (cfg.pauseInspirMs > 0) ? ((cycleTime - cfg.inspirMs) / cfg.pauseInspirMs) : 0;\r\n"
						+"} else if (cycleTime < cfg.inspirMs + cfg.pauseInspirMs + cfg.expirMs) {\r\n"
						+"state.phase = 'expir';\r\n"
						+"state.phaseProgress = (cycleTime - cfg.inspirMs - cfg.pauseInspirMs) / cfg.expirMs;\r\n"
						+"} else {\r\n"
						+"state.phase = (cfg.pauseExpirMs > 0) ? 'pauseExpir' : 'inspir';\r\n"
						+"state.phaseProgress = (cfg.pauseExpirMs > 0) ? ((cycleTime - cfg.inspirMs - cfg.pauseInspirMs - cfg.expirMs) / cfg.pauseExpirMs) : 0;\r\n"
						+"}\r\n"
						+"\r\n"
						+"state.cycleCount = Math.floor(elapsedMs / cycleDuration);\r\n"
						+"}\r\n"
						+"\r\n"
						+"function render(){\r\n"
						+"var vw = c.width / dprUsed;\r\n"
						+"var vh = c.height / dprUsed;\r\n"
						+"\r\n"
						+"ctx.clearRect(0, 0, vw, vh);\r\n"
						+"\r\n"
						+"var centerX = vw * 0.5;\r\n"
						+"\r\n"
						+"var topPad = 90;\r\n"
						+"var bottomPad = 90;\r\n"
						+"var usableH = Math.max(200, vh - topPad - bottomPad);\r\n"
						+"\r\n"
						+"var trackH = usableH * cfg.trackHeight;\r\n"
						+"var offsetY = topPad + (usableH - trackH) * 0.5;\r\n"
						+"\r\n"
						+"// Track capsule + d\u00e9grad\u00e9\r\n"
						+"var gradTrack = ctx.createLinearGradient(0, offsetY, 0, offsetY + trackH);\r\n"
						+"gradTrack.addColorStop(0, cfg.colorTrack + '70');\r\n"
						+"gradTrack.addColorStop(0.5, cfg.colorTrack);\r\n"
						+"gradTrack.addColorStop(1, cfg.colorTrack + '70');\r\n"
						+"\r\n"
						+"ctx.fillStyle = gradTrack;\r\n"
						+"pathCapsule(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, trackH);\r\n"
						+"ctx.fill();\r\n"
						+"\r\n"
						+"// Clip pour zones\r\n"
						+"ctx.save();\r\n"
						+"pathCapsule(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, trackH);\r\n"
						+"ctx.clip();\r\n"
						+"\r\n"
						+"var zoneHeight = trackH * 0.25;\r\n"
						+"\r\n"
						+"var gradInspir = ctx.createLinearGradient(0, offsetY, 0, offsetY + zoneHeight);\r\n"
						+"gradInspir.addColorStop(0, cfg.colorInspir + '30');\r\n"
						+"gradInspir.addColorStop(1, cfg.colorInspir + '00');\r\n"
						+"ctx.fillStyle = gradInspir;\r\n"
						+"ctx.fillRect(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, zoneHeight);\r\n"
						+"\r\n"
						+"var gradExpir = ctx.createLinearGradient(0, offsetY + trackH - zoneHeight, 0, offsetY + trackH);\r\n"
						+"gradExpir.addColorStop(0, cfg.colorExpir + '00');\r\n"
						+"gradExpir.addColorStop(1, cfg.colorExpir + '30');\r\n"
						+"ctx.fillStyle = gradExpir;\r\n"
						+"ctx.fillRect(centerX - cfg.trackWidth/2, offsetY + trackH - zoneHeight, cfg.trackWidth, zoneHeight);\r\n"
						+"\r\n"
						+"ctx.restore();\r\n"
						+"\r\n"
						+"// Cursor position\r\n"
						+"var cursorY, easedProgress;\r\n"
						+"\r\n"
						+"if (state.phase === 'inspir') {\r\n"
						+"easedProgress = easingSubtle(state.phaseProgress, cfg.easingAmount);\r\n"
						+"cursorY = offsetY + trackH - (easedProgress * trackH);\r\n"
						+"} else if (state.phase === 'pauseInspir') {\r\n"
						+"cursorY = offsetY;\r\n"
						+"} else if (state.phase === 'expir') {\r\n"
						+"easedProgress = easingSubtle(state.phaseProgress, cfg.easingAmount);\r\n"
						+"cursorY = offsetY + (easedProgress * trackH);\r\n"
						+"} else {\r\n"
						+"cursorY = offsetY + trackH;\r\n"
						+"}\r\n"
						+"\r\n"
						+"var cursorColor = cfg.colorCursor;\r\n"
						+"if (state.phase === 'pauseInspir' || state.phase === 'pauseExpir') cursorColor = cfg.colorPause;\r\n"
						+"\r\n"
						+"// Glow clamp\r\n"
						+"var glowSize = cfg.cursorSize * cfg.glowIntensity;\r\n"
						+"var maxR = Math.min(centerX, vw - centerX, cursorY, vh - cursorY) * 0.95;\r\n"
						+"if (glowSize > maxR) glowSize = maxR;\r\n"
						+"if (glowSize < 8) glowSize = 8;\r\n"
						+"\r\n"
						+"var gradGlow = ctx.createRadialGradient(centerX, cursorY, 0, centerX, cursorY, glowSize);\r\n"
						+"gradGlow.addColorStop(0, cursorColor + '70');\r\n"
						+"gradGlow.addColorStop(0.25, cursorColor + '40');\r\n"
						+"gradGlow.addColorStop(0.55, cursorColor + '18');\r\n"
						+"gradGlow.addColorStop(0.85, cursorColor + '06');\r\n"
						+"gradGlow.addColorStop(1, cursorColor + '00');\r\n"
						+"\r\n"
						+"ctx.fillStyle = gradGlow;\r\n"
						+"ctx.beginPath();\r\n"
						+"ctx.arc(centerX, cursorY, glowSize, 0, Math.PI * 2);\r\n"
						+"ctx.fill();\r\n"
						+"\r\n"
						+"// Cursor\r\n"
						+"var innerR = cfg.cursorSize / 2;\r\n"
						+"if (innerR < 6) innerR = 6;\r\n"
						+"\r\n"
						+"var gradInner = ctx.createRadialGradient(centerX, cursorY, 0, centerX, cursorY, innerR * 1.6);\r\n"
						+"gradInner.addColorStop(0, '#ffffff');\r\n"
						+"gradInner.addColorStop(0.4, cursorColor);\r\n"
						+"gradInner.addColorStop(1, cursorColor + 'cc');\r\n"
						+"\r\n"
						+"ctx.fillStyle = gradInner;\r\n"
						+"ctx.shadowBlur = 30;\r\n"
						+"ctx.shadowColor = cursorColor;\r\n"
						+"ctx.beginPath();\r\n"
						+"ctx.arc(centerX, cursorY, innerR, 0, Math.PI * 2);\r\n"
						+"ctx.fill();\r\n"
						+"ctx.shadowBlur = 0;\r\n"
						+"\r\n"
						+"ctx.strokeStyle = '#ffffff40';\r\n"
						+"ctx.lineWidth = 2;\r\n"
						+"ctx.beginPath();\r\n"
						+"ctx.arc(centerX, cursorY, innerR, 0, Math.PI * 2);\r\n"
						+"ctx.stroke();\r\n"
						+"}\r\n"
						+"\r\n"
						+"function updateHUD(){\r\n"
						+"var remaining = Math.max(0, cfg.dureeMs - state.elapsedMs);\r\n"
						+"var min = Math.floor(remaining / 60000);\r\n"
						+"var sec = Math.floor((remaining %% 60000) / 1000);\r\n"
						+"\r\n"
						+"var line = '';\r\n"
						+"if (cfg.showTimer) line = (min + ':' + (sec < 10 ? '0' : '') + sec);\r\n"
						+"if (cfg.showCycles) {\r\n"
						+"line = line + (line ? '   \u2022   ' : '') + ((state.cycleCount + 1) + ' / ' + cfg.nbCycles);\r\n"
						+"}\r\n"
						+"hud.innerHTML = line;\r\n"
						+"\r\n"
						+"if (cfg.showPhase) {\r\n"
						+"var phaseName = '';\r\n"
						+"var phaseColor = cfg.colorText;\r\n"
						+"\r\n"
						+"if (state.phase === 'inspir') { phaseName = 'INSPIR'; phaseColor = cfg.colorInspir; }\r\n"
						+"else if (state.phase === 'pauseInspir') { phaseName = 'RETENIR'; phaseColor = cfg.colorPause; }\r\n"
						+"else if (state.phase === 'expir') { phaseName = 'EXPIR'; phaseColor = cfg.colorExpir; }\r\n"
						+"else { phaseName = 'PAUSE'; phaseColor = cfg.colorPause; }\r\n"
						+"\r\n"
						+"if ((state.phase === 'pauseInspir' && cfg.pauseInspirMs <= 0) || (state.phase === 'pauseExpir' && cfg.pauseExpirMs <= 0)) {\r\n"
						+"phaseLabel.style.opacity = '0';\r\n"
						+"} else {\r\n"
						+"phaseLabel.textContent = phaseName;\r\n"
						+"phaseLabel.style.color = phaseColor;\r\n"
						+"phaseLabel.style.opacity = (state.phase.indexOf('pause') >= 0) ? '0.55' : '0.95';\r\n"
						+"}\r\n"
						+"}\r\n"
						+"\r\n"
						+"var progress = clamp((state.elapsedMs / cfg.dureeMs) * 100, 0, 100);\r\n"
						+"progressBar.style.width = progress + '%%';\r\n"
						+"}\r\n"
						+"\r\n"
						+"function tick(now){\r\n"
						+"var S = guide;\r\n"
						+"if (!S || !S.running) return;\r\n"
						+"\r\n"
						+"try {\r\n"
						+"state.elapsedMs = now - state.startMs;\r\n"
						+"\r\n"
						+"if (state.elapsedMs >= cfg.dureeMs && !state.finished) {\r\n"
						+"state.finished = true;\r\n"
						+"\r\n"
						+"if (cfg.vibrateEnd && navigator.vibrate) {\r\n"
						+"navigator.vibrate(200);\r\n"
						+"}\r\n"
						+"\r\n"
						+"phaseLabel.textContent = 'SESSION TERMINEE';\r\n"
						+"phaseLabel.style.color = cfg.colorCursor;\r\n"
						+"phaseLabel.style.opacity = '1';\r\n"
						+"phaseLabel.style.fontSize = '22px';\r\n"
						+"\r\n"
						+"setTimeout(function(){ if (S.running) S.stop(); }, 2000);\r\n"
						+"return;\r\n"
						+"}\r\n"
						+"\r\n"
						+"updatePhase(state.elapsedMs);\r\n"
						+"render();\r\n"
						+"updateHUD();\r\n"
						+"\r\n"
						+"requestAnimationFrame(tick);\r\n"
						+"\r\n"
						+"} catch(err) {\r\n"
						+"hud.innerHTML = 'JS ERROR';\r\n"
						+"phaseLabel.textContent = '' + err;\r\n"
						+"phaseLabel.style.opacity = '1';\r\n"
						+"}\r\n"
						+"}\r\n"
						+"\r\n"
						+"requestAnimationFrame(tick);\r\n"
						+"\r\n"
						+"return 'OK_BREATH_V2.3_CAPSULE';\r\n"
						+"\r\n"
						+"})();"
						),new String[]{vl_optionsJson.getString()}).getString());
				// No callback is passed, so the returned version string is ignored. Once this
				// runs, window.__BREATH_GUIDE__ refers to the new guide and is already running, so
				// a start() call right away returns 'ALREADY_PLAYING'.
				WDAPIHTML.executeJS(mWD_HTM_Simple,vl_code.getString());
			}
			catch(WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
				
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3000185027551149647l);
			setChecksum("893686226");
			setNom("BTN_R\u00e9cup\u00e8reValeur3");
			setType(4);
			setBulle("");
			setLibelle("Changer le th\u00e8me");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			// Together with setVisibleInitial(false) below, this places the button near the top of
			// the window while keeping it out of sight until some code makes it visible.
			setPositionInitiale(87,8);
			setTailleInitiale(102,52);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(6);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setParamAccessibilite(false, "", "");
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0,0,false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage("", 0, 2, 1, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleSurvol(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleEnfonce(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
			setParamAnimationChamp(41,32,300);
			setParamAnimationChamp(42,1,200);
			setMarges(3,3,2);
			setDefilementAutomatique(false);
			setStyleMonochrome(getCouleur_GEN(-16777216,true));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

	}
	/**
	 * Button captioned "Animation neuronale". It builds window.__ANIM_NEURAL__, a full-screen
	 * canvas of moving nodes linked by lines. Both the node movement and the line opacity pulse at
	 * a rate derived from the heart rate that BTN_RecupereValeur4 feeds in.
	 */
	class GWDBTN_RecupereValeur1 extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vl_nodeCount = new WDEntier4();
			WDObjet vl_linkDist = new WDEntier4();
			WDObjet vl_nodeSize = new WDReel();
			WDObjet vl_pulseAmp = new WDReel();
			WDObjet vl_speedBase = new WDReel();
			WDObjet vl_speedPulse = new WDReel();
			WDObjet vl_friction = new WDReel();
			WDObjet vl_alphaNode = new WDReel();
			WDObjet vl_alphaLink = new WDReel();
			WDObjet vl_alphaLinkPulse = new WDReel();
			WDObjet vl_lineWidth = new WDReel();
			WDObjet vl_bpmMin = new WDEntier4();
			WDObjet vl_bpmMax = new WDEntier4();
			WDObjet vl_timeoutMs = new WDEntier4();
			WDObjet vl_smooth = new WDReel();
			WDObjet vl_pulseFreqMin = new WDReel();
			WDObjet vl_pulseFreqMax = new WDReel();
			WDObjet vl_pulseDuration = new WDEntier4();

			WDObjet vl_colorNode = new WDChaineU();
			WDObjet vl_colorLink = new WDChaineU();
			WDObjet vl_colorBg = new WDChaineU();

			WDObjet vl_nodeSizeTxt = new WDChaineU();
			WDObjet vl_pulseAmpTxt = new WDChaineU();
			WDObjet vl_speedBaseTxt = new WDChaineU();
			WDObjet vl_speedPulseTxt = new WDChaineU();
			WDObjet vl_frictionTxt = new WDChaineU();
			WDObjet vl_alphaNodeTxt = new WDChaineU();
			WDObjet vl_alphaLinkTxt = new WDChaineU();
			WDObjet vl_alphaLinkPulseTxt = new WDChaineU();
			WDObjet vl_lineWidthTxt = new WDChaineU();
			WDObjet vl_smoothTxt = new WDChaineU();
			WDObjet vl_pulseFreqMinTxt = new WDChaineU();
			WDObjet vl_pulseFreqMaxTxt = new WDChaineU();

			WDObjet vl_optionsJson = new WDChaineU();
			WDObjet vl_code = new WDChaineU();
			try
			{
				// The page script clamps the node count to at least 5 and the pulse duration to at
				// least 50 ms after flooring them. The other numbers are used as sent.
				vl_nodeCount.setValeur(40);
				vl_linkDist.setValeur(150);
				vl_nodeSize.setValeur(2.5);
				vl_pulseAmp.setValeur(8);
				vl_speedBase.setValeur(0.8);
				vl_speedPulse.setValeur(1.2);
				vl_friction.setValeur(0.98);
				vl_alphaNode.setValeur(0.7);
				vl_alphaLink.setValeur(0.5);
				vl_alphaLinkPulse.setValeur(0.1);
				vl_lineWidth.setValeur(1);
				// Heart rates are clamped to 40..200 and mapped linearly to a level from 0 to 1. A
				// rate of 60 gives (60 − 40) / 160 = 0.125.
				vl_bpmMin.setValeur(40);
				vl_bpmMax.setValeur(200);
				// If no setHR call arrives for more than 4000 ms, the animation treats the rate as
				// bpmMin, so the level falls back toward 0 until the next "FC +10" click.
				vl_timeoutMs.setValeur(4000);
				// Each frame moves the smoothed level 8% of the way to the target. Starting from 0
				// with a target of 0.125, the first frame gives 0.01.
				vl_smooth.setValeur(0.08);
				// The pulse frequency runs from 0.8 Hz at level 0 to 3.2 Hz at level 1. At level
				// 0.125 it is 0.8 + 0.125 × 2.4 = 1.1 Hz, so a new pulse starts about every 909
				// ms.
				vl_pulseFreqMin.setValeur(0.8);
				vl_pulseFreqMax.setValeur(3.2);
				vl_pulseDuration.setValeur(600);

				vl_colorNode.setValeur("#666666");
				vl_colorLink.setValeur("#CDCDCD");
				vl_colorBg.setValeur("#ffffff");

				// Les réels sont transmis au JS avec un point décimal
				vl_nodeSizeTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_nodeSize), new WDChaineU(","), new WDChaineU(".")));
				vl_pulseAmpTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_pulseAmp), new WDChaineU(","), new WDChaineU(".")));
				vl_speedBaseTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_speedBase), new WDChaineU(","), new WDChaineU(".")));
				vl_speedPulseTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_speedPulse), new WDChaineU(","), new WDChaineU(".")));
				vl_frictionTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_friction), new WDChaineU(","), new WDChaineU(".")));
				vl_alphaNodeTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_alphaNode), new WDChaineU(","), new WDChaineU(".")));
				vl_alphaLinkTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_alphaLink), new WDChaineU(","), new WDChaineU(".")));
				vl_alphaLinkPulseTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_alphaLinkPulse), new WDChaineU(","), new WDChaineU(".")));
				vl_lineWidthTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_lineWidth), new WDChaineU(","), new WDChaineU(".")));
				vl_smoothTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_smooth), new WDChaineU(","), new WDChaineU(".")));
				vl_pulseFreqMinTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_pulseFreqMin), new WDChaineU(","), new WDChaineU(".")));
				vl_pulseFreqMaxTxt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vl_pulseFreqMax), new WDChaineU(","), new WDChaineU(".")));

				// The object ends with the quoted background colour followed by the closing brace.
				// Every other key is written with a leading comma, so a new key must follow that
				// pattern to keep the literal valid.
				vl_optionsJson.setValeur(
				    new WDChaineU("{\"nodeCount\":").opPlus(new WDChaineU("").opPlus(vl_nodeCount))
				    .opPlus(",\"linkDist\":").opPlus(new WDChaineU("").opPlus(vl_linkDist))
				    .opPlus(",\"nodeSize\":").opPlus(vl_nodeSizeTxt)
				    .opPlus(",\"pulseAmp\":").opPlus(vl_pulseAmpTxt)
				    .opPlus(",\"speedBase\":").opPlus(vl_speedBaseTxt)
				    .opPlus(",\"speedPulse\":").opPlus(vl_speedPulseTxt)
				    .opPlus(",\"friction\":").opPlus(vl_frictionTxt)
				    .opPlus(",\"alphaNode\":").opPlus(vl_alphaNodeTxt)
				    .opPlus(",\"alphaLink\":").opPlus(vl_alphaLinkTxt)
				    .opPlus(",\"alphaLinkPulse\":").opPlus(vl_alphaLinkPulseTxt)
				    .opPlus(",\"lineWidth\":").opPlus(vl_lineWidthTxt)
				    .opPlus(",\"bpmMin\":").opPlus(new WDChaineU("").opPlus(vl_bpmMin))
				    .opPlus(",\"bpmMax\":").opPlus(new WDChaineU("").opPlus(vl_bpmMax))
				    .opPlus(",\"timeoutMs\":").opPlus(new WDChaineU("").opPlus(vl_timeoutMs))
				    .opPlus(",\"smooth\":").opPlus(vl_smoothTxt)
				    .opPlus(",\"pulseFreqMin\":").opPlus(vl_pulseFreqMinTxt)
				    .opPlus(",\"pulseFreqMax\":").opPlus(vl_pulseFreqMaxTxt)
				    .opPlus(",\"pulseDuration\":").opPlus(new WDChaineU("").opPlus(vl_pulseDuration))
				    .opPlus(",\"colorNode\":\"").opPlus(vl_colorNode).opPlus("\"")
				    .opPlus(",\"colorLink\":\"").opPlus(vl_colorLink).opPlus("\"")
				    .opPlus(",\"colorBg\":\"").opPlus(vl_colorBg).opPlus("\"}")
				);

				// The options are read and given defaults as in the breathing script, and extra
				// text keys (textAlpha, textBgAlpha, textSize) come only from defaults since the
				// JSON does not send them. If an animation is already running, only its cfg is
				// replaced and the script returns at once. tick reads that new cfg, but Node and
				// Node.update keep reading the cfg of the first run, so friction and speedBase do
				// not change for existing nodes.
				vl_code.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("(function(){\r\n"
						+"\r\n"
						+"var cfg = (function(){ try { return %1; } catch(e) { return {}; } })();\r\n"
						+"\r\n"
						+"function num(v,d){ v = Number(v); return isFinite(v) ? v : d; }\r\n"
						+"function clamp(v,a,b){ return v < a ? a : (v > b ? b : v); }\r\n"
						+"\r\n"
						+"// Config + d\u00e9fauts\r\n"
						+"cfg.nodeCount       = Math.max(5, Math.floor(num(cfg.nodeCount, 40)));\r\n"
						+"cfg.linkDist        = num(cfg.linkDist, 150);\r\n"
						+"cfg.nodeSize        = num(cfg.nodeSize, 2.5);\r\n"
						+"cfg.pulseAmp        = num(cfg.pulseAmp, 8.0);\r\n"
						+"\r\n"
						+"cfg.speedBase       = num(cfg.speedBase, 0.8);\r\n"
						+"cfg.speedPulse      = num(cfg.speedPulse, 1.2);\r\n"
						+"cfg.friction        = num(cfg.friction, 0.98);\r\n"
						+"\r\n"
						+"cfg.alphaNode       = num(cfg.alphaNode, 0.7);\r\n"
						+"cfg.alphaLink       = num(cfg.alphaLink, 0.5);        // alpha de base\r\n"
						+"cfg.alphaLinkPulse  = num(cfg.alphaLinkPulse, 0.10);  // BOOST au pulse (pas valeur absolue)\r\n"
						+"cfg.lineWidth       = num(cfg.lineWidth, 1.0);\r\n"
						+"\r\n"
						+"cfg.bpmMin          = num(cfg.bpmMin, 40);\r\n"
						+"cfg.bpmMax          = num(cfg.bpmMax, 200);\r\n"
						+"cfg.timeoutMs       = num(cfg.timeoutMs, 4000);\r\n"
						+"cfg.smooth          = num(cfg.smooth, 0.08);\r\n"
						+"\r\n"
						+"cfg.pulseFreqMin    = num(cfg.pulseFreqMin, 0.8);\r\n"
						+"cfg.pulseFreqMax    = num(cfg.pulseFreqMax, 3.2);\r\n"
						+"cfg.pulseDuration   = Math.max(50, Math.floor(num(cfg.pulseDuration, 600)));\r\n"
						+"\r\n"
						+"cfg.colorNode       = cfg.colorNode || '#666666';\r\n"
						+"cfg.colorLink       = cfg.colorLink || '#CDCDCD';\r\n"
						+"cfg.colorBg         = cfg.colorBg || '#ffffff';\r\n"
						+"\r\n"
						+"// texte\r\n"
						+"cfg.textAlpha       = num(cfg.textAlpha, 0.80);\r\n"
						+"cfg.textBgAlpha     = num(cfg.textBgAlpha, 0.12);\r\n"
						+"cfg.textSize        = Math.max(10, Math.floor(num(cfg.textSize, 12)));\r\n"
						+"\r\n"
						+"// Si d\u00e9j\u00e0 lanc\u00e9 : update cfg\r\n"
						+"if (window.__ANIM_NEURAL__ && window.__ANIM_NEURAL__.running) {\r\n"
						+"window.__ANIM_NEURAL__.cfg = cfg;\r\n"
						+"return 'OK_NEURAL_ALREADY_RUNNING_UPDATED_CFG';\r\n"
						+"}\r\n"
						+"\r\n"
						+"// Canvas\r\n"
						+"var c = document.createElement('canvas');\r\n"
						+"c.id = '__anim_neural_canvas__';\r\n"
						+"c.style.position = 'fixed';\r\n"
						+"c.style.left = '0';\r\n"
						+"c.style.top = '0';\r\n"
						+"c.style.width = '100vw';\r\n"
						+"c.style.height = '100vh';\r\n"
						+"c.style.zIndex = '9999';\r\n"
						+"c.style.background = cfg.colorBg;\r\n"
						+"c.style.pointerEvents = 'none';\r\n"
						+"document.body.appendChild(c);\r\n"
						+"\r\n"
						+"var ctx = c.getContext('2d');\r\n"
						+"\r\n"
						+"function resize(){\r\n"
						+"var dpr = Math.max(1, Math.min(2, window.devicePixelRatio || 1));\r\n"
						+"c.width  = Math.floor(window.innerWidth  * dpr);\r\n"
						+"c.height = Math.floor(window.innerHeight * dpr);\r\n"
						+"ctx.setTransform(dpr, 0, 0, dpr, 0, 0);\r\n"
						+"}\r\n"
						+"resize();\r\n"
						+"window.addEventListener('resize', resize);\r\n"
						+"\r\n"
						+"function rand01(){ return Math.random(); }\r\n"
						+"\r\n"
						+"// Node\r\n"
						+"function Node(){\r\n"
						+"this.x = rand01() * window.innerWidth;\r\n"
						+"this.y = rand01() * window.innerHeight;\r\n"
						+"this.vx = (rand01() - 0.5) * cfg.speedBase;\r\n"
						+"this.vy = (rand01() - 0.5) * cfg.speedBase;\r\n"
						+"}\r\n"
						+"\r\n"
						+"Node.prototype.update = function(speedMult){\r\n"
						+"this.x += this.vx * speedMult;\r\n"
						+"this.y += this.vy * speedMult;\r\n"
						+"\r\n"
						+"this.vx *= cfg.friction;\r\n"
						+"this.vy *= cfg.friction;\r\n"
						+"\r\n"
						+"var w = window.innerWidth, h = window.innerHeight;\r\n"
						+"if (this.x < 0) { this.x = 0; this.vx = Math.abs(this.vx); }\r\n"
						+"if (this.x > w) { this.x = w; this.vx = -Math.abs(this.vx); }\r\n"
						+"if (this.y < 0) { this.y = 0; this.vy = Math.abs(this.vy); }\r\n"
						+"if (this.y > h) { this.y = h; this.vy = -Math.abs(this.vy); }\r\n"
						+"\r\n"
						+"// petite impulsion al\u00e9atoire (comme ton code d\u2019origine)\r\n"
						+"if (Math.random() < 0.02) {\r\n"
						+"this.vx += (Math.random() - 0.5) * cfg.speedBase * 0.5;\r\n"
						+"this.vy += (Math.random() - 0.5) * cfg.speedBase * 0.5;\r\n"
						+"}\r\n"
						+"};\r\n"
						+"\r\n"
						+"// Nodes (sans [] )\r\n"
						+"var nodes = new Array();\r\n"
						+"for (var i=0; i<cfg.nodeCount; i++) nodes.push(new Node());\r\n"
						+"\r\n"
						+"// Etat global + API texte\r\n"
						+"window.__ANIM_NEURAL__ = {\r\n"
						+"running: true,\r\n"
						+"cfg: cfg,\r\n"
						+"hr: { bpm: 60, lastMs: performance.now() },\r\n"
						+"\r\n"
						+"metrics: { fc: 60, rmssd: 1, stress: 25, lines: new Array() },\r\n"
						+"labelNodes: new Array(2, 12, 27),\r\n"
						+"\r\n"
						+"setHR: function(bpm){\r\n"
						+"bpm = Number(bpm);\r\n"
						+"if (!isFinite(bpm)) return;\r\n"
						+"this.hr.bpm = bpm;\r\n"
						+"this.hr.lastMs = performance.now();\r\n"
						+"this.metrics.fc = bpm;\r\n"
						+"},\r\n"
						+"\r\n"
						+"setMetrics: function(obj){\r\n"
						+"if (!obj || typeof obj !== 'object') return;\r\n"
						+"if (obj.fc != null && isFinite(Number(obj.fc))) this.metrics.fc = Number(obj.fc);\r\n"
						+"if (obj.rmssd != null && isFinite(Number(obj.rmssd))) this.metrics.rmssd = Number(obj.rmssd);\r\n"
						+"if (obj.stress != null && isFinite(Number(obj.stress))) this.metrics.stress = Number(obj.stress);\r\n"
						+"if (obj.lines && obj.lines.length) this.metrics.lines = obj.lines.slice(0, 5);\r\n"
						+"if (obj.labelNodes && obj.labelNodes.length) this.labelNodes = obj.labelNodes.slice(0, 5);\r\n"
						+"},\r\n"
						+"\r\n"
						+"stop: function(){\r\n"
						+"this.running = false;\r\n"
						+"try { window.removeEventListener('resize', resize); } catch(e){}\r\n"
						+"try { c.parentNode && c.parentNode.removeChild(c); } catch(e){}\r\n"
						+"}\r\n"
						+"};\r\n"
						+"\r\n"
						+"function drawLabels(C){\r\n"
						+"var S = window.__ANIM_NEURAL__;\r\n"
						+"if (!S) return;\r\n"
						+"\r\n"
						+"var m = S.metrics || {};\r\n"
						+"var ids = S.labelNodes || new Array(2,12,27);\r\n"
						+"\r\n"
						+"var L;\r\n"
						+"if (m.lines && m.lines.length) {\r\n"
						+"L = m.lines;\r\n"
						+"} else {\r\n"
						+"L = new Array(\r\n"
						+"'FC ' + Math.round(m.fc || 0) + ' bpm',\r\n"
						+"'RMSSD ' + Math.round(m.rmssd || 0),\r\n"
						+"'STRESS ' + Math.round(m.stress || 0)\r\n"
						+");\r\n"
						+"}\r\n"
						+"\r\n"
						+"ctx.save();\r\n"
						+"ctx.font = C.textSize + 'px Roboto, Arial, sans-serif';\r\n"
						+"ctx.textBaseline = 'top';\r\n"
						+"\r\n"
						+"for (var i=0; i<L.length; i++){\r\n"
						+"var idx = (ids[i] != null) ? ids[i] : i;\r\n"
						+"idx = Math.max(0, Math.min(nodes.length - 1, idx));\r\n"
						+"var n = nodes[idx];\r\n"
						+"\r\n"
						+"var x = n.x + 10;\r\n"
						+"var y = n.y + 10;\r\n"
						+"\r\n"
						+"// clamp simple (\u00e9vite hors \u00e9cran)\r\n"
						+"var w = window.innerWidth;\r\n"
						+"var h = window.innerHeight;\r\n"
						+"if (x < 4) x = 4;\r\n"
						+"if (y < 4) y = 4;\r\n"
						+"if (x > w - 160) x = w - 160;\r\n"
						+"if (y > h - 24) y = h - 24;\r\n"
						+"\r\n"
						+"ctx.globalAlpha = C.textBgAlpha;\r\n"
						+"ctx.fillStyle = '#ffffff';\r\n"
						+"var tw = ctx.measureText(L[i]).width;\r\n"
						+"ctx.fillRect(x - 6, y - 3, tw + 12, C.textSize + 8);\r\n"
						+"\r\n"
						+"ctx.globalAlpha = C.textAlpha;\r\n"
						+"ctx.fillStyle = C.colorNode || '#2a2a2a';\r\n"
						+"ctx.fillText(L[i], x, y);\r\n"
						+"}\r\n"
						+"\r\n"
						+"ctx.restore();\r\n"
						+"}\r\n"
						+"\r\n"
						+"// Animation vars\r\n"
						+"var last = performance.now();\r\n"
						+"var levelSmooth = 0;\r\n"
						+"var pulses = new Array(); // {startMs, level}\r\n"
						+"\r\n"
						+"function tick(now){\r\n"
						+"var S = window.__ANIM_NEURAL__;\r\n"
						+"if (!S || !S.running) return;\r\n"
						+"\r\n"
						+"var C = S.cfg || cfg;\r\n"
						+"\r\n"
						+"var dt = Math.min(32, now - last);\r\n"
						+"last = now;\r\n"
						+"\r\n"
						+"// FC level 0..1\r\n"
						+"var ageNoData = now - S.hr.lastMs;\r\n"
						+"var bpm = (ageNoData > C.timeoutMs) ? C.bpmMin : Number(S.hr.bpm);\r\n"
						+"bpm = clamp(bpm, C.bpmMin, C.bpmMax);\r\n"
						+"\r\n"
						+"var level = (bpm - C.bpmMin) / (C.bpmMax - C.bpmMin);\r\n"
						+"level = clamp(level, 0, 1);\r\n"
						+"\r\n"
						+"// Lissage\r\n"
						+"levelSmooth = levelSmooth + (level - levelSmooth) * C.smooth;\r\n"
						+"level = clamp(levelSmooth, 0, 1);\r\n"
						+"\r\n"
						+"// Pulses\r\n"
						+"var pulseFreq = C.pulseFreqMin + level * (C.pulseFreqMax - C.pulseFreqMin);\r\n"
						+"var pulseInterval = 1000 / pulseFreq;\r\n"
						+"\r\n"
						+"if (!tick.lastPulse) tick.lastPulse = now;\r\n"
						+"if (now - tick.lastPulse >= pulseInterval) {\r\n"
						+"pulses.push({ startMs: now, level: level });\r\n"
						+"tick.lastPulse = now;\r\n"
						+"}\r\n"
						+"\r\n"
						+"// Intensit\u00e9 pulse\r\n"
						+"var pulseIntensity = 0;\r\n"
						+"var active = new Array();\r\n"
						+"\r\n"
						+"for (var i=0; i<pulses.length; i++){\r\n"
						+"var p = pulses[i];\r\n"
						+"var a = now - p.startMs;\r\n"
						+"if (a < C.pulseDuration) {\r\n"
						+"var t = a / C.pulseDuration;\r\n"
						+"var intensity = Math.sin(t * Math.PI) * p.level;\r\n"
						+"if (intensity > pulseIntensity) pulseIntensity = intensity;\r\n"
						+"active.push(p);\r\n"
						+"}\r\n"
						+"}\r\n"
						+"pulses = active;\r\n"
						+"\r\n"
						+"// Update nodes (pulse sur vitesse)\r\n"
						+"var speedMult = 1 + pulseIntensity * C.speedPulse;\r\n"
						+"for (var i=0; i<nodes.length; i++) nodes[i].update(speedMult);\r\n"
						+"\r\n"
						+"// Rendu BG\r\n"
						+"var w = window.innerWidth, h = window.innerHeight;\r\n"
						+"ctx.fillStyle = C.colorBg;\r\n"
						+"ctx.fillRect(0, 0, w, h);\r\n"
						+"\r\n"
						+"// Liens (IMPORTANT : BOOST au pulse)\r\n"
						+"// Base + pulseIntensity * alphaLinkPulse (et clamp)\r\n"
						+"ctx.strokeStyle = C.colorLink;\r\n"
						+"ctx.lineWidth = C.lineWidth;\r\n"
						+"\r\n"
						+"for (var i=0; i<nodes.length; i++){\r\n"
						+"for (var j=i+1; j<nodes.length; j++){\r\n"
						+"var dx = nodes[i].x - nodes[j].x;\r\n"
						+"var dy = nodes[i].y - nodes[j].y;\r\n"
						+"var dist = Math.sqrt(dx*dx + dy*dy);\r\n"
						+"\r\n"
						+"if (dist < C.linkDist) {\r\n"
						+"var base = C.alphaLink;\r\n"
						+"var boost = pulseIntensity * C.alphaLinkPulse;\r\n"
						+"var linkA = clamp(base + boost, 0, 1);\r\n"
						+"var a2 = linkA * (1 - dist / C.linkDist);\r\n"
						+"\r\n"
						+"ctx.globalAlpha = a2;\r\n"
						+"ctx.beginPath();\r\n"
						+"ctx.moveTo(nodes[i].x, nodes[i].y);\r\n"
						+"ctx.lineTo(nodes[j].x, nodes[j].y);\r\n"
						+"ctx.stroke();\r\n"
						+"}\r\n"
						+"}\r\n"
						+"}\r\n"
						+"\r\n"
						+"// N\u0153uds (pulse sur taille)\r\n"
						+"ctx.fillStyle = C.colorNode;\r\n"
						+"ctx.globalAlpha = C.alphaNode;\r\n"
						+"\r\n"
						+"var nodeSize = C.nodeSize + pulseIntensity * C.pulseAmp;\r\n"
						+"for (var i=0; i<nodes.length; i++){\r\n"
						+"ctx.beginPath();\r\n"
						+"ctx.arc(nodes[i].x, nodes[i].y, nodeSize, 0, Math.PI*2);\r\n"
						+"ctx.fill();\r\n"
						+"}\r\n"
						+"\r\n"
						+"// Texte\r\n"
						+"ctx.globalAlpha = 1;\r\n"
						+"drawLabels(C);\r\n"
						+"\r\n"
						+"requestAnimationFrame(tick);\r\n"
						+"}\r\n"
						+"\r\n"
						+"requestAnimationFrame(tick);\r\n"
						+"\r\n"
						+"return 'OK_ANIM_NEURAL_STARTED';\r\n"
						+"\r\n"
						+"})();"
						),new String[]{vl_optionsJson.getString()}).getString());
				// The return value, 'OK_ANIM_NEURAL_STARTED' on a first run or the cfg-updated
				// string on later clicks, is discarded because no callback is passed.
				WDAPIHTML.executeJS(mWD_HTM_Simple,vl_code.getString());
			}
			catch(WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
				
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3000185027551018575l);
			setChecksum("893555154");
			setNom("BTN_R\u00e9cup\u00e8reValeur1");
			setType(4);
			setBulle("");
			setLibelle("Animation neuronale");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(202,13);
			setTailleInitiale(102,52);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setAncrageInitial(8,1000,1000,1000,1000,0,false);
			setParamAccessibilite(false, "", "");
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0,0,false);
			setLibelleVAlign(1);
			setLibelleHAlign(5);
			setPresenceLibelle(true);
			setImage("", 0, 2, 1, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleSurvol(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setStyleLibelleEnfonce(getCouleur_GEN(-1), creerPolice_GEN("Roboto",-8.0f,2,0,1.0f,0.0f), 0, getCouleur_GEN(-14540254));
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(2, getCouleur_GEN(-8023296), getCouleur_GEN(-12566464), getCouleur_GEN(-8023296), 2, 2, 1, 1, 0, null));
			setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);
			setParamAnimationChamp(41,32,300);
			setParamAnimationChamp(42,1,200);
			setMarges(3,3,2);
			setDefilementAutomatique(false);
			setStyleMonochrome(getCouleur_GEN(-16777216,true));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

	}
	/**
	 * Button captioned "COMMENCER". It calls start() on an existing breathing guide, hides itself,
	 * and starts the timed status check that shows it again once the guide stops running.
	 */
	class GWDBTN_curseur_go extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vl_code = new WDChaineU();
			// A one-element array holds the internal procedure so the instance created inside the
			// declarerProcedureInterne call can also be passed to executeJS afterwards.
			final WDProcedureInterne[] tabProcInterne = new WDProcedureInterne[1];
			// The callback is declared before executeJS runs, so it is registered by the time the
			// script finishes and the runtime calls it with the success flag and the script's
			// return value.
			WDAppelContexte.getContexte().declarerProcedureInterne(tabProcInterne[0]= new WDProcedureInterne(){
				public String getNom(){return "Ex\u00e9cuteJS_Callback";}
				public void executer_void(WDObjet... plParametres)
				{
					// Exactly two parameters are required, the success flag and the result, and
					// the count is checked before either is read.
					verifNbParametres(plParametres.length,2);
					fWD_executeJS_Callback(plParametres[0],plParametres[1]);
				}

				public void fWD_executeJS_Callback(WDObjet param_wd_ok,WDObjet param_wd_resultat)
				{
					initExecProcInterne();
					try
					{
						// The flag is converted in place before use. The result is checked too,
						// but this callback never reads it.
						param_wd_ok = WDParametre.traiterParametre(param_wd_ok, 1, 1, 0);
						WDParametre.traiterParametre(param_wd_resultat, 2, 16, 0);
						try
						{
							// When the script fails, the runtime's last error text is shown in an
							// error dialog and the button stays visible. Only the flag is checked,
							// so a script that ran but returned "NO_GUIDE" or "ALREADY_PLAYING"
							// still hides the button.
							if (!param_wd_ok.getBoolean())
							{
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
								return;
							}
							// Le guide a démarré : on masque le bouton et on surveille son état
							mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, false);
							// Starts the Checktiming poll. If the guide is absent, the first
							// status check gets "NO_GUIDE", which is not "RUNNING", so the button
							// is shown again and the poll ends straight away.
							fWD_checktiming();
						}
						catch(WDErreurNonFatale erreur)
						{
							erreur.catch_GEN();
							return;
						}
						catch (WDException exception)
						{
							exception.catch_GEN();
							return;
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			}
			);
			try
			{

				// Returns "NO_GUIDE" unless BTN_RecupereValeur3's script has created
				// window.__BREATH_GUIDE__. Otherwise it returns start()'s own answer, either
				// 'STARTED' or 'ALREADY_PLAYING'.
				vl_code.setValeur(
				    new WDChaineU(
				        "(function(){\r\n" +
				        "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.start) return \"NO_GUIDE\";\r\n" +
				        "return window.__BREATH_GUIDE__.start();\r\n" +
				        "})();"
				    )
				);

				// This is the only executeJS call in the button that passes a callback, so the
				// hide-and-poll step depends on the script's completion being reported back to the
				// runtime.
				WDAPIHTML.executeJS(mWD_HTM_Simple,vl_code.getString(),tabProcInterne[0]);
			}
			catch(WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
				
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(getWDFenetreThis());
			setQuid(3000185027551215183l);
			setChecksum("893751762");
			setNom("BTN_curseur_go");
			setType(4);
			setBulle("");
			setLibelle("COMMENCER");
			setMenuContextuelSysteme();
			setNote("", "");
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(53,331);
			setTailleInitiale(214,52);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(1);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setAncrageInitial(5,1000,1000,500,1000,0,false);
			setParamAccessibilite(false, "", "");
			setNumTab(5);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0,0,false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage("", 0, 2, 1, null, null, null);
			setOpacite(100);
			setStyleLibelleRepos(getCouleur_GEN(-13619152), creerPolice_GEN("Roboto",-13.0f,2,1,1.0f,0.0f), 0, getCouleur_GEN(-8355712));
			setStyleLibelleSurvol(getCouleur_GEN(-13619152), creerPolice_GEN("Roboto",-13.0f,2,1,1.0f,0.0f), 0, getCouleur_GEN(-8355712));
			setStyleLibelleEnfonce(getCouleur_GEN(-13619152), creerPolice_GEN("Roboto",-13.0f,2,1,1.0f,0.0f), 0, getCouleur_GEN(-8355712));
			setCadreRepos(WDCadreFactory.creerCadre_GEN(27, getCouleur_GEN(-2302756), getCouleur_GEN(-10724260), getCouleur_GEN(-2302756), 12, 12, 1, 1, 0, null));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(27, getCouleur_GEN(-2302756), getCouleur_GEN(-10724260), getCouleur_GEN(-2302756), 12, 12, 1, 1, 0, null));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(27, getCouleur_GEN(-2302756), getCouleur_GEN(-10724260), getCouleur_GEN(-2302756), 12, 12, 1, 1, 0, null));
			setCadreGrise(WDCadreFactory.creerCadre_GEN(27, getCouleur_GEN(-2302756), getCouleur_GEN(-10724260), getCouleur_GEN(-2302756), 12, 12, 1, 1, 0, null));
			setImageFond("", 1, 0, 2, 1);
			setParamAnimationChamp(41,32,300);
			setParamAnimationChamp(42,1,200);
			setMarges(3,3,2);
			setDefilementAutomatique(false);
			setStyleMonochrome(getCouleur_GEN(-16777216,true));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

	}

	/**
	 * Window-level theme flag, unallocated until declarerGlobale sets it to false.
	 * fWD_changeThemeChamp flips it on every call, so its value alternates with each click of the
	 * theme button.
	 */
	public WDObjet vWD_gbThemeDark = WDVarNonAllouee.ref;
	/**
	 * The control every script targets. The nested button classes reach it through the outer
	 * window instance, so it must be created in creerChamps before any click can happen.
	 */
	public GWDHTM_Simple mWD_HTM_Simple;
	public GWDBTN_RecupereValeur mWD_BTN_RecupereValeur;
	public GWDBTN_RecupereValeur1 mWD_BTN_RecupereValeur1;
	public GWDBTN_RecupereValeur3 mWD_BTN_RecupereValeur3;
	public GWDBTN_RecupereValeur4 mWD_BTN_RecupereValeur4;
	/**
	 * Read by both internal callbacks to hide or show the start button, so those callbacks act on
	 * this single shared instance.
	 */
	public GWDBTN_curseur_go mWD_BTN_curseur_go;
	public GWDLIB_Voici_un_champ_HTML mWD_LIB_Voici_un_champ_HTML;

	/**
	 * Flips gbThemeDark, then writes a matching colour pair into the HTML page's body style. The
	 * first call turns false into true and writes white text (#FFFFFF) on #2A292F, and the next
	 * call restores #212121 on #FFFFFF.
	 */
	public void fWD_changeThemeChamp()
	{
		// initExecProcLocale is paired with finExecProcLocale in the finally block, so the
		// procedure context is closed even when a catch returns early.
		initExecProcLocale("ChangeTh\u00e8meChamp");
		try
		{
			WDObjet vl_scriptJS = new WDChaineU();
			WDObjet vl_CouleurBG = new WDChaineU();
			WDObjet vl_CouleurTXT = new WDChaineU();
			try
			{
				// The toggle happens before the colours are chosen, so the branch below reads the
				// new state, not the old one.
				vWD_gbThemeDark.setValeur(!vWD_gbThemeDark.getBoolean());
				// %1 is the text colour and %2 the background colour. Swapping the argument order
				// in the chaineConstruit call below would swap the two colours on the page.
				vl_scriptJS.setValeur("(function() { \r\ndocument.body.style.color = \"%1\";\r\ndocument.body.style.backgroundColor = \"%2\";\r\n})(); ");
				vl_CouleurBG.setValeur("#FFFFFF");
				// The light pair is the default, and the dark branch overwrites both values, so
				// each state always yields one complete pair.
				vl_CouleurTXT.setValeur("#212121");
				if(vWD_gbThemeDark.getBoolean())
				{
					vl_CouleurBG.setValeur("#2A292F");
					vl_CouleurTXT.setValeur("#FFFFFF");
				}
				vl_scriptJS.setValeur(WDAPIChaine.chaineConstruit(vl_scriptJS,new String[]{ vl_CouleurTXT.getString(), vl_CouleurBG.getString() }));
				// Only document.body is restyled. The canvas and container that other scripts add
				// use their own fixed backgrounds, so they do not follow the theme.
				WDAPIHTML.executeJS(mWD_HTM_Simple,vl_scriptJS.getString());
			}
			catch(WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Body of the Checktiming automatic procedure. Each run asks the breathing guide for its
	 * status and passes the answer to a callback, which shows the start button and ends the
	 * procedure once the answer is anything but "RUNNING".
	 */
	public void fWD_checktiming_autoWX()
	{
		// The name given to initExecProcLocale matches the one passed to the timer executor in
		// fWD_checktiming and the suffix given to finAutomatismeProcedure, so all three must
		// change together.
		initExecProcLocale("Checktiming");
		try
		{
			WDObjet vl_CheckState = new WDChaineU();
			final WDProcedureInterne[] tabProcInterne = new WDProcedureInterne[1];
			WDAppelContexte.getContexte().declarerProcedureInterne(tabProcInterne[0]= new WDProcedureInterne(){
				public String getNom(){return "Ex\u00e9cuteJS_Callback";}
				public void executer_void(WDObjet... plParametres)
				{
					verifNbParametres(plParametres.length,2);
					fWD_executeJS_Callback(plParametres[0],plParametres[1]);
				}

				public void fWD_executeJS_Callback(WDObjet param_wd_ok,WDObjet param_wd_resultat)
				{
					initExecProcInterne();
					try
					{
						param_wd_ok = WDParametre.traiterParametre(param_wd_ok, 1, 1, 0);
						// Unlike the start button's callback, this one keeps the converted result,
						// because the comparison below reads it.
						param_wd_resultat = WDParametre.traiterParametre(param_wd_resultat, 2, 16, 0);
						try
						{
							if (!param_wd_ok.getBoolean())
							{
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
								return;
							}
							// Each status answer is written to the trace, one entry per poll.
							WDAPITrace.trace(param_wd_resultat);
							// Le guide ne tourne plus : on réaffiche le bouton et on arrête la surveillance
							if(param_wd_resultat.opDiff("RUNNING"))
							{
								mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, true);
								// Any answer other than "RUNNING" ends the poll: "FINISHED" during
								// the two seconds before the guide stops itself, "CLOSED" after
								// stop(), or "NO_GUIDE" when no guide exists. The button is shown
								// before the automatic procedure is ended.
								WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_Guiderespiration2.Checktiming"));
							}
						}
						catch(WDErreurNonFatale erreur)
						{
							erreur.catch_GEN();
							return;
						}
						catch (WDException exception)
						{
							exception.catch_GEN();
							return;
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			}
			);
			try
			{
				// The script returns "NO_GUIDE" when the guide object or its getStatus method is
				// missing, so the callback always receives a string it can compare.
				vl_CheckState.setValeur(
				    new WDChaineU(
				        "(function(){\r\n" +
				        "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.getStatus) return \"NO_GUIDE\";\r\n" +
				        "return window.__BREATH_GUIDE__.getStatus();\r\n" +
				        "})();"
				    )
				);
				// The status script and its callback are set up again on every run of the poll.
				WDAPIHTML.executeJS(mWD_HTM_Simple,vl_CheckState.getString(),tabProcInterne[0]);
			}
			catch(WDErreurNonFatale erreur)
			{
				erreur.catch_GEN();
				return;
			}
			catch (WDException exception)
			{
				exception.catch_GEN();
				return;
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Registers Checktiming with the timer executor on this window and returns at once. The status
	 * checks then run through fWD_checktiming_autoWX, not inside this call.
	 */
	public void fWD_checktiming()
	{
		 WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("Checktiming",0,100,0,this,1,new WDObjet[0]);
	}

	/**
	 * Activity class that finds its window through the project singleton, so the platform activity
	 * and this window share the one instance stored in mWD_FEN_Guiderespiration2.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_Guiderespiration2;
		}

	}
	/**
	 * Declares the window's global variables, here only the theme flag, starting as false so that
	 * the first theme click switches to dark.
	 */
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param,0,0);
		try
		{
			(vWD_gbThemeDark = new WDBooleen()).setValeur(false);
			// The registered object returned by ajouterVariableGlobale replaces the local one, and
			// fWD_changeThemeChamp reads and writes the field through it.
			vWD_gbThemeDark = ajouterVariableGlobale("gbThemeDark",vWD_gbThemeDark,0,0);
		}
		catch(WDErreurNonFatale erreur)
		{
			erreur.catch_GEN();
			return;
		}
		catch (WDException exception)
		{
			exception.catch_GEN();
			return;
		}
	}
		/**
		 * Both getProjet and getEnsemble return the same project singleton that WDActiviteFenetre
		 * uses to reach this window.
		 */
		@Override
		public WDProjet getProjet()
		{
			return GWDPWM_Dialogue_HTML.getInstance();
		}
	
		@Override
		public IWDEnsembleElement getEnsemble()
		{
			return GWDPWM_Dialogue_HTML.getInstance();
		}
	
		@Override
		public String getNomGabarit()
		{
			// Names the style template the controls' frames and images come from. It is kept in
			// step with the template image paths set on the buttons.
			return "210 MATERIAL DESIGN BLUE GREY#WM";
		}
	
		@Override
		public String getNomPalette()
		{
			return "";
		}
	
		public boolean estGabaritAvecPalette()
		{
			return false;
		}
	
		@Override
		public int getModeActionBar()
		{
			return 0;
		}
	
		@Override
		public int getModeBarreSysteme()
		{
			return 0;
		}
	
		@Override
		public int getModeContexteHF()
		{
			return 1;
		}
	
		@Override
		public boolean isAvecAscenseurAuto()
		{
			return true;
		}
	
		@Override
		public boolean isGabaritSombre()
		{
			return false;
		}
	
		@Override
		public boolean isIgnoreModeNuit()
		{
			return false;
		}
	
		@Override
		public boolean isMasquageAutomatiqueActionBar()
		{
			return false;
		}
	
		@Override
		public boolean isUniteAffichageLogique()
		{
			return false;
		}
	
		/**
		 * Only instantiates the controls. None of them is configured here, so every field is
		 * non-null before initialiserObjet runs their setup.
		 */
		@Override
		protected void creerChamps()
		{
			mWD_LIB_Voici_un_champ_HTML = new GWDLIB_Voici_un_champ_HTML();
			mWD_BTN_RecupereValeur = new GWDBTN_RecupereValeur();
			mWD_HTM_Simple = new GWDHTM_Simple();
			mWD_BTN_RecupereValeur1 = new GWDBTN_RecupereValeur1();
			mWD_BTN_RecupereValeur4 = new GWDBTN_RecupereValeur4();
			mWD_BTN_RecupereValeur3 = new GWDBTN_RecupereValeur3();
			mWD_BTN_curseur_go = new GWDBTN_curseur_go();
		}

		/**
		 * Sets the window's own properties, then initializes each control and registers it under
		 * the same name the control gives itself in setNom. terminerInitialisation comes last,
		 * after every control has been added.
		 */
		@Override
		public void initialiserObjet()
		{
			setQuid(3000185027550756431l);
			setChecksum("897691195");
			setNom("FEN_Guiderespiration2");
			setType(1);
			setBulle("");
			setMenuContextuelSysteme();
			setCurseurSouris(0);
			setNote("", "");
			setCouleur(getCouleur_GEN(-16777216));
			setCouleurFond(getCouleur_GEN(-1));
			setPositionInitiale(0,0);
			setTailleInitiale(320,408);
			setTitre("Appel de code Javascript");
			setTailleMin(-1,-1);
			setTailleMax(20000,20000);
			setVisibleInitial(true);
			setPositionFenetre(3);
			setPersistant(true);
			setGFI(true);
			setAnimationFenetre(0);
			setImageFond("", 1, 0, 1);
			setCouleurTexteAutomatique(getCouleur_GEN(-201326592, true));
			setCouleurBarreSysteme(getCouleur_GEN(-16777215, true));
			setCopieEcranAutorisee(true);
			setAncrageAuContenu(0);
			activerEcoute();
			// Controls are initialized and added in a fixed order. Each control's initialiserObjet
			// attaches it to this window through getWDFenetreThis, so it must run after the
			// window's own setters above.
			mWD_LIB_Voici_un_champ_HTML.initialiserObjet();
			ajouter("LIB_Voici_un_champ_HTML", mWD_LIB_Voici_un_champ_HTML);
			mWD_BTN_RecupereValeur.initialiserObjet();
			ajouter("BTN_R\u00e9cup\u00e8reValeur", mWD_BTN_RecupereValeur);
			mWD_HTM_Simple.initialiserObjet();
			ajouter("HTM_Simple", mWD_HTM_Simple);
			mWD_BTN_RecupereValeur1.initialiserObjet();
			ajouter("BTN_R\u00e9cup\u00e8reValeur1", mWD_BTN_RecupereValeur1);
			mWD_BTN_RecupereValeur4.initialiserObjet();
			ajouter("BTN_R\u00e9cup\u00e8reValeur4", mWD_BTN_RecupereValeur4);
			mWD_BTN_RecupereValeur3.initialiserObjet();
			ajouter("BTN_R\u00e9cup\u00e8reValeur3", mWD_BTN_RecupereValeur3);
			mWD_BTN_curseur_go.initialiserObjet();
			ajouter("BTN_curseur_go", mWD_BTN_curseur_go);
			terminerInitialisation();
		}

		/**
		 * With no title bar and a maximized window, the HTML control, sized to the whole window,
		 * fills the screen.
		 */
		@Override
		public boolean isAvecBarreDeTitre()
		{
			return false;
		}
	
		@Override
		public boolean isMaximisee()
		{
			return true;
		}
	
		/**
		 * The window registers no listeners of its own; every interaction goes through the
		 * buttons' click listeners.
		 */
		@Override
		public void activerEcoute()
		{
		}

}
