/*
 * Runs breathing-guide and node animations inside one HTML control by building JavaScript as
 * strings and passing them to WDAPIHTML.executeJS, so every script shares the same page and its
 * window object. When the window opens, init draws a random palette into the colour fields, turns
 * those and fixed timings into a JSON literal and injects a guide that shows a READY screen and
 * publishes window.__BREATH_GUIDE__. The COMMENCER button calls that object's start(); on success
 * its callback hides the button and launches the Checktiming timer, whose callback reads
 * getStatus() and brings the button back once the answer is neither RUNNING nor COUNTDOWN. Three
 * buttons hidden at start inject a second capsule guide, a node animation, and a heart rate that
 * rises by ten per click for that animation, while the visible theme button recolours the page
 * body.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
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

/**
 * Keeps the seven controls as inner-class fields plus the theme flag and eight colour globals used
 * by the methods below. The colour fields are read only while init assembles the guide settings,
 * so writing them afterwards does not change a guide already drawn on the page.
 */
public class GWDFFEN_Guiderespiration1 extends WDFenetre
{
	/**
	 * Each control field stays null until creerChamps creates it and is configured in
	 * initialiserObjet; every click handler and every script call goes through mWD_HTM_Simple, so
	 * that field has to be set before any of them runs.
	 */
	public GWDLIB_Voici_un_champ_HTML mWD_LIB_Voici_un_champ_HTML;
	public GWDBTN_RecupereValeur mWD_BTN_RecupereValeur;
	public GWDHTM_Simple mWD_HTM_Simple;
	public GWDBTN_RecupereValeur1 mWD_BTN_RecupereValeur1;
	public GWDBTN_RecupereValeur4 mWD_BTN_RecupereValeur4;
	public GWDBTN_RecupereValeur3 mWD_BTN_RecupereValeur3;
	public GWDBTN_curseur_go mWD_BTN_curseur_go;
	/**
	 * Holds the unallocated placeholder until declarerGlobale replaces it with a boolean set to
	 * false. fWD_changeThemeChamp inverts it on each call, so after an odd number of calls the
	 * page is in the dark colours and after an even number in the light ones.
	 */
	public WDObjet vWD_gbThemeDark = WDVarNonAllouee.ref;
	/**
	 * The eight colour fields follow one path: placeholder here, a hex string in declarerGlobale,
	 * then the values of the drawn palette from fWD_random_couleur. Each is written quoted into
	 * the guide JSON under the matching key, sColorBg as colorBg through sColorProgress as
	 * colorProgress.
	 */
	public WDObjet vWD_sColorBg = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorTrack = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorCursor = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorInspir = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorExpir = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorPause = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorText = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorProgress = WDVarNonAllouee.ref;
	/**
	 * Flips the theme flag and runs a two-colour script in HTM_Simple. Light means text #212121 on #FFFFFF;
	 * dark means text #FFFFFF on #2A292F.
	 */
	public void fWD_changeThemeChamp() {
		// The local frame opened here is closed by finExecProcLocale in the outer finally, so it
		// is closed even if an exception gets past the inner catches.
		initExecProcLocale("ChangeThèmeChamp");
		try {
			WDObjet vWD__lExecuteJS = new WDChaineU();
			WDObjet vWD_lsBgC = new WDChaineU();
			WDObjet vWD_lsTxtC = new WDChaineU();

			try {
				// The flag is inverted before the colours are chosen, so the new value decides
				// them: from the start value false, the first click stores true and gives the dark
				// pair, and the second stores false and gives the light pair back.
				vWD_gbThemeDark.setValeur(!vWD_gbThemeDark.getBoolean());
				// The script sets only the body's text and background colours. %1 and %2 are
				// filled below by chaineConstruit in array order, text colour first and background
				// second, so swapping the array entries would swap the two colours.
				vWD__lExecuteJS
						.setValeur(
								"(function() { \r\n"
								+"document.body.style.color = \"%1\";\r\n"
								+"document.body.style.backgroundColor = \"%2\";\r\n"
								+"})(); ");
				// The light pair is written unconditionally and overwritten only in the dark
				// branch, so the light colours apply whenever the flag reads false.
				vWD_lsBgC.setValeur("#FFFFFF");
				vWD_lsTxtC.setValeur("#212121");
				if (vWD_gbThemeDark.getBoolean()) {
					vWD_lsBgC.setValeur("#2A292F");
					vWD_lsTxtC.setValeur("#FFFFFF");
				}
				// The same variable first holds the pattern and then the filled script, so after
				// this line it no longer contains %1 or %2.
				vWD__lExecuteJS.setValeur(WDAPIChaine.chaineConstruit(vWD__lExecuteJS, new String[]{vWD_lsTxtC.getString(), vWD_lsBgC.getString()}));
				// No callback is passed, so the string the script returns is not read here. While
				// a guide container is attached it is a fixed layer covering the whole viewport
				// with its own background, so the new body colours show only where no such layer
				// covers the page.
				WDAPIHTML.executeJS(mWD_HTM_Simple, vWD__lExecuteJS.getString());
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
		finally {
			finExecProcLocale();
		}
	}
	/**
	 * Body of the Checktiming automatic procedure that fWD_checktiming schedules: each run asks
	 * the page for the guide status and hands the answer to a callback, which shows the start
	 * button and ends the repetition once the guide has left the running and countdown states.
	 */
	public void fWD_checktiming_autoWX()
	{
		// The frame name matches the procedure name passed to initExecAutoProcedure_GEN in
		// fWD_checktiming and the suffix of the name given to finAutomatismeProcedure in the
		// callback.
		initExecProcLocale("Checktiming");
		try
		{
			// *** Exécution automatique: lire le statut du guide ***
			WDObjet vWD__lExecuteJS = new WDChaineU();
			// The callback is an internal procedure invoked with two arguments, a success flag and
			// the script's return value; executer_void checks that exactly two were passed before
			// delegating to fWD_executeJS_Callback.
			WDProcedureInterne[] tabProcInterne = new WDProcedureInterne[] {
					new WDProcedureInterne()
					{
						@Override
						public String getNom() { return "ExécuteJS_Callback"; }

						@Override
						public void executer_void(WDObjet... aParams)
						{
							verifNbParametres(aParams.length, 2);
							fWD_executeJS_Callback(aParams[0], aParams[1]);
						}

						public void fWD_executeJS_Callback( WDObjet param_wd_ok, WDObjet param_wd_resultat )
						{
						initExecProcInterne();
						try
						{
						// The first argument becomes the success flag and the second the status
						// string, one of RUNNING, COUNTDOWN, READY, FINISHED or CLOSED from the
						// guide, or NO_GUIDE from the wrapper script.
						WDObjet vWD_lbOK = WDParametre.traiterParametre( param_wd_ok, 1, 1, 0 );
						WDObjet vWD_lsResult = WDParametre.traiterParametre( param_wd_resultat, 2, 16, 0 );

							try
							{
								// When the flag is false only an error dialog with the runtime's
								// last error text appears; the repetition is not ended, so the
								// next run asks again.
								if (vWD_lbOK.getBoolean()) {
									// OK
									WDAPITrace.trace(vWD_lsResult);
									// Only two answers keep the repetition going. After start(),
									// the guide built by init answers COUNTDOWN for ten seconds,
									// RUNNING for the session and then FINISHED, at which point
									// the button comes back and the repetition ends. Its getStatus
									// checks CLOSED first, then COUNTDOWN, FINISHED, RUNNING, and
									// READY last.
									if (vWD_lsResult.opDiff("RUNNING") && vWD_lsResult.opDiff("COUNTDOWN")) {
										// The button hid itself in its own callback before the
										// repetition began; showing it here lets start() be called
										// again. The name passed to finAutomatismeProcedure joins
										// the window name set in initialiserObjet and the
										// procedure name, so renaming either requires changing
										// that string too.
										mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE,true);
										// le guide n'est plus en cours : fin de la vérification automatique
										WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_Guiderespiration1.Checktiming"));
									}
								} else {
									// erreur JS
									WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
								}
							}
							catch (WDErreurNonFatale e) {
								e.catch_GEN();
							}
							catch (WDException e) {
								e.catch_GEN();
							}
						}
						finally
						{
						finExecProcInterne();
						}
						}
					} };
			// The callback is registered with the current call context before it is passed to
			// executeJS; init and the start button follow the same order.
			WDAppelContexte.getContexte().declarerProcedureInterne(tabProcInterne[0]);

			try {
				// Returns NO_GUIDE when there is no guide or the guide has no getStatus. That ends
				// the polling on the first answer.
				vWD__lExecuteJS.setValeur("(function(){\r\n"
						+"if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.getStatus) return \"NO_GUIDE\";\r\n"
						+"return window.__BREATH_GUIDE__.getStatus();\r\n"
						+"})();");
				// Nothing after this call reads the status; it is handled only when the callback
				// runs.
				WDAPIHTML.executeJS(mWD_HTM_Simple, vWD__lExecuteJS.getString(), tabProcInterne[0]);
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
		finally {
			finExecProcLocale();
		}
	}
	/**
	 * Schedules Checktiming on this window with 100 as its timing argument, which the start button
	 * describes as a 100 ms period. Only the start button's callback calls this, after a
	 * successful start(); the poll's own callback ends it.
	 */
	public void fWD_checktiming()
	{
		WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("Checktiming", 0, 100L, 0, this, 1, new WDObjet[0]);
	}
	/**
	 * Appends eleven fixed palettes to the shared array GWDCPCOL_GUIDE3.vWD_tabPal, then copies
	 * one randomly chosen element into the eight colour fields. The array is held outside this
	 * window and is not cleared here, so each call adds eleven more entries and the draw covers
	 * all of them. init calls this before the colour fields are read into the guide settings.
	 */
	public void fWD_random_couleur() {
		initExecProcLocale("Random_couleur");
		try {

			try {
				// One GWDCPAL object serves for all eleven palettes: each block writes its eight
				// fields, appends the object and then resets it with variableRAZ before the next
				// block writes.
				WDObjet vWD_lPal = new GWDCPAL();
				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#0B0B0F");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#1A1525");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#FF2D55");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#5E5CE6");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#30D158");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FFD60A");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#F5F5F7");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#FF2D55");
				// Each palette block has to set all eight fields before this append, because the
				// draw below reads every one of them from whichever element it picks.
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				// The reset always follows the append, so the values just written are the ones
				// present at the moment of the append.
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#0F0F0F");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#242424");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#F8F8F8");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#B0B0B0");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#808080");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#C8C8C8");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#FFFFFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#F8F8F8");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#070C10");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#111A21");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#E8F1F6");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#55D6D6");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#7AA7FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FFC56E");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#F6FBFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#E8F1F6");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#0B0B12");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#151627");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#EEF0FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#A9A6FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#7ED3FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FFE2A8");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#FAFAFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#EEF0FF");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#070C09");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#121D16");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#EAF3ED");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#6EE7B7");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#93C5FD");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FDE68A");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#F3FFF7");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#EAF3ED");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#070A12");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#10162A");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#E9EEFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#4D7CFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#79E3FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FFD18A");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#F4F7FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#E9EEFF");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#0E0D0A");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#1B1914");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#F4F1EA");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#8CCBFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#9BE7D8");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FFD6A5");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#FFF9F0");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#F4F1EA");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#0B0D10");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#151A20");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#E6E8EB");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#76E4F7");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#A5B4FC");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FFD6A8");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#F7F8FA");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#E6E8EB");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#070A0E");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#101823");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#EAF2FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#7DD3FC");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#A7F3D0");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FDE68A");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#F6FAFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#EAF2FF");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#0C0810");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#1A1223");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#F2ECFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#C4B5FD");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#93C5FD");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FFD6A5");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#FBF7FF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#F2ECFF");
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				WDAPIVM.variableRAZ(vWD_lPal);

				vWD_lPal.checkType(GWDCPAL.class).mWD_Bg.setValeur("#0E0F11");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Track.setValeur("#1C1F24");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Cursor.setValeur("#F3F4F6");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Inspir.setValeur("#C7D2FE");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Expir.setValeur("#A7F3D0");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Pause.setValeur("#FDE68A");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Txt.setValeur("#FFFFFF");
				vWD_lPal.checkType(GWDCPAL.class).mWD_Progress.setValeur("#F3F4F6");
				// The eleventh append has no reset after it, since the local is not written again.
				WDAPICollection.ajoute(GWDCPCOL_GUIDE3.vWD_tabPal, vWD_lPal);
				// The random generator is initialised just before the single draw below.
				WDAPIDiversSTD.initHasard();
				// tirage d'une palette au hasard
				if (GWDCPCOL_GUIDE3.vWD_tabPal.getProp(EWDPropriete.PROP_OCCURRENCE).opSup(0)) {
					WDObjet vWD_lRng = new WDEntier4();
					// The index comes from hasard bounded by the occurrence count read now, so
					// entries added by earlier calls can be drawn too; it is traced, which records
					// the chosen index in the trace output.
					vWD_lRng.setValeur(WDAPIDiversSTD.hasard(GWDCPCOL_GUIDE3.vWD_tabPal.getProp(EWDPropriete.PROP_OCCURRENCE).getInt()));
					WDAPITrace.trace(vWD_lRng);
					// All eight assignments read the same element through get(vWD_lRng), so every
					// colour comes from one palette.
					vWD_sColorBg .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Bg);
					vWD_sColorTrack .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Track);
					vWD_sColorCursor .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Cursor);
					vWD_sColorInspir .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Inspir);
					vWD_sColorExpir .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Expir);
					vWD_sColorPause .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Pause);
					vWD_sColorText .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Txt);
					vWD_sColorProgress .setValeur( GWDCPCOL_GUIDE3.vWD_tabPal.get(vWD_lRng).checkType(GWDCPAL.class).mWD_Progress);
				}
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
		finally {
			finExecProcLocale();
		}
	}
	/**
	 * Registers the nine window globals, in index order 0 to 8, after super.declarerGlobale. Each
	 * field is built, given its start value and then replaced by the object ajouterVariableGlobale
	 * returns, so the other methods work with that returned object.
	 */
	@Override
	public void declarerGlobale( WDObjet[] param )
	{
		super.declarerGlobale( param, 0, 0 );
		try {
			// false makes the first theme click choose the dark pair, which matches the light
			// colours written in the HTML control's initial page.
			vWD_gbThemeDark = new WDBooleen();
			vWD_gbThemeDark.setValeur(false);
			vWD_gbThemeDark = ajouterVariableGlobale("gbThemeDark", vWD_gbThemeDark, 0, 0);

			// These colour defaults reach the guide only if the palette draw in fWD_random_couleur
			// is skipped; otherwise the drawn palette overwrites all eight before init reads them.
			vWD_sColorBg = new WDChaineU();
			vWD_sColorBg.setValeur("#0B0D10");
			vWD_sColorBg = ajouterVariableGlobale("sColorBg", vWD_sColorBg, 1, 0);

			vWD_sColorTrack = new WDChaineU();
			vWD_sColorTrack.setValeur("#151A20");
			vWD_sColorTrack = ajouterVariableGlobale("sColorTrack", vWD_sColorTrack, 2, 0);

			vWD_sColorCursor = new WDChaineU();
			vWD_sColorCursor.setValeur("#E6E8EB");
			vWD_sColorCursor = ajouterVariableGlobale("sColorCursor", vWD_sColorCursor, 3, 0);

			vWD_sColorInspir = new WDChaineU();
			vWD_sColorInspir.setValeur("#5E5CE6");
			vWD_sColorInspir = ajouterVariableGlobale("sColorInspir", vWD_sColorInspir, 4, 0);

			vWD_sColorExpir = new WDChaineU();
			vWD_sColorExpir.setValeur("#9AA3AD");
			vWD_sColorExpir = ajouterVariableGlobale("sColorExpir", vWD_sColorExpir, 5, 0);

			vWD_sColorPause = new WDChaineU();
			vWD_sColorPause.setValeur("#F2F4F7");
			vWD_sColorPause = ajouterVariableGlobale("sColorPause", vWD_sColorPause, 6, 0);

			vWD_sColorText = new WDChaineU();
			vWD_sColorText.setValeur("#F7F8FA");
			vWD_sColorText = ajouterVariableGlobale("sColorText", vWD_sColorText, 7, 0);

			vWD_sColorProgress = new WDChaineU();
			vWD_sColorProgress.setValeur("#E6E8EB");
			vWD_sColorProgress = ajouterVariableGlobale("sColorProgress", vWD_sColorProgress, 8, 0);
		}
		catch (WDErreurNonFatale e) {
			e.catch_GEN();
		}
		catch (WDException e) {
			e.catch_GEN();
		}
	}
	/**
	 * Runs when the window starts: it draws a palette, assembles the guide settings into a JSON
	 * object literal, splices that literal into the guide script and runs it in mWD_HTM_Simple.
	 * The script draws a READY screen and publishes window.__BREATH_GUIDE__ without starting the
	 * timer; the start button does that through start(). If a guide on the page is still flagged
	 * running, the script only swaps in the new settings and returns.
	 */
	@Override
	public void init()
	{
		super.init();
		// Durations, sizes, frequency and flags are four-byte integers; track height, glow
		// intensity, easing and volume are reals, and each real gets a dot-decimal string copy
		// before it goes into the JSON.
		WDObjet vWD_lnInspMS = new WDEntier4();
		WDObjet vWD_lnPauseInspMS = new WDEntier4();
		WDObjet vWD_lnExpMS = new WDEntier4();
		WDObjet vWD_lnPauseExpMS = new WDEntier4();
		WDObjet vWD_lnDureeMS = new WDEntier4();
		WDObjet vWD_lnCursorSize = new WDEntier4();
		WDObjet vWD_lnTrackWidth = new WDEntier4();
		WDObjet vWD_lnTrackHeight = new WDReel();
		WDObjet vWD_lnGlowInt = new WDReel();
		WDObjet vWD_lnEasingAmt = new WDReel();
		WDObjet vWD_lnHapticPhase = new WDEntier4();
		WDObjet vWD_lnAudioPhase = new WDEntier4();
		WDObjet vWD_lnAudioFreq = new WDEntier4();
		WDObjet vWD_lnAudioVol = new WDReel();
		WDObjet vWD_lsAudioVol = new WDChaineU();
		WDObjet vWD_lsLblInsp = new WDChaineU();
		WDObjet vWD_lsLblExp = new WDChaineU();
		WDObjet vWD_lsLblPauseInsp = new WDChaineU();
		WDObjet vWD_lsLblPauseExp = new WDChaineU();
		WDObjet vWD_lnShowTimer = new WDEntier4();
		WDObjet vWD_lnShowCycles = new WDEntier4();
		WDObjet vWD_lnShowPhase = new WDEntier4();
		WDObjet vWD_lnVibrEnd = new WDEntier4();
		WDObjet vWD_lsTrackHeight = new WDChaineU();
		WDObjet vWD_lsGlowInt = new WDChaineU();
		WDObjet vWD_lsEasingAmt = new WDChaineU();
		WDObjet vWD_lnCountdownMS = new WDEntier4();
		WDObjet vWD_lsCountMsg = new WDChaineU();
		WDObjet vWD_lsConfig = new WDChaineU();
		WDObjet vWD__lExecuteJS = new WDChaineU();
		// This callback only reports failures. On success the returned string,
		// OK_BREATH_READY_SCREEN for a new guide or OK_BREATH_READY_UPDATED_CFG for an update, is
		// read into vWD_lsResult and then left unused.
		WDProcedureInterne[] tabProcInterne = new WDProcedureInterne[] {
				new WDProcedureInterne()
				{
					@Override
					public String getNom() { return "ExécuteJS_Callback"; }

					@Override
					public void executer_void(WDObjet... aParams)
					{
						verifNbParametres(aParams.length, 2);
						fWD_executeJS_Callback(aParams[0], aParams[1]);
					}

					public void fWD_executeJS_Callback( WDObjet param_wd_ok, WDObjet param_wd_resultat )
					{
					initExecProcInterne();
					try
					{
					WDObjet vWD_lbOK = WDParametre.traiterParametre( param_wd_ok, 1, 1, 0 );
					WDObjet vWD_lsResult = WDParametre.traiterParametre( param_wd_resultat, 2, 16, 0 );

						try
						{
							if (vWD_lbOK.getBoolean()) {
								// OK
							} else {
								// erreur JS
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
							}
						}
						catch (WDErreurNonFatale e) {
							e.catch_GEN();
						}
						catch (WDException e) {
							e.catch_GEN();
						}
					}
					finally
					{
					finExecProcInterne();
					}
					}
				} };
		WDAppelContexte.getContexte().declarerProcedureInterne(tabProcInterne[0]);

		try {

			// The palette has to be drawn before the JSON is assembled, because that is where the
			// colour fields are read; a later call would leave the declarerGlobale defaults in
			// this guide's settings.
			fWD_random_couleur();

			// The four phase lengths make one cycle: 6000 + 0 + 4000 + 0 = 10000 ms. The script
			// takes floor(dureeMs / cycle), with a minimum of 1, and runs for that many whole
			// cycles, so 300000 ms gives 30 cycles and 300000 ms, while 305000 would also give 30
			// cycles and 300000 ms.
			vWD_lnInspMS.setValeur(6000);
			// A pause of 0 is skipped by the script's updatePhase. Elapsed 17500 ms gives t =
			// 17500 mod 10000 = 7500, past the 6000 ms inhale and inside the exhale, at progress
			// (7500 − 6000) / 4000 = 0.375 with the label SOUFFLER.
			vWD_lnPauseInspMS.setValeur(0);
			vWD_lnExpMS.setValeur(4000);
			vWD_lnPauseExpMS.setValeur(0);
			// The HUD counts down from the adjusted total: 17500 ms into the session leaves 282500
			// ms, shown as 4:42, followed by cycle floor(17500 / 10000) + 1 = 2 of 30. The
			// progress bar width is elapsed / total, here about 5.8%.
			vWD_lnDureeMS.setValeur(300000);     // 5 minutes (part de 0 puis calcule pour exactement des cycles pleins)

			// The cursor radius is half this size with a minimum of 8, here 70, and its centre
			// stays inside the track by that radius plus 2. On a view 600 pixels high the usable
			// band is max(220, 600 − 90 − 110) = 400, the track is 380 high from y = 100, and the
			// cursor centre runs from y = 408 at the bottom to y = 172 at the top, a span of 236.
			vWD_lnCursorSize.setValeur(140);
			// The track is a capsule of this width centred horizontally, with ends of radius half
			// the smaller of width and height, here 72.5. The glow radius is clamped to 0.95 of
			// the smallest distance from the cursor centre to the track's edges, so with this
			// width it never exceeds 0.95 × 72.5 = 68.875.
			vWD_lnTrackWidth.setValeur(145);
			// Fraction of the usable band kept for the track; the rest is split evenly above and
			// below it, so 0.95 of 400 leaves 10 pixels on each side.
			vWD_lnTrackHeight.setValeur(0.95);
			// The requested glow radius is 140 × 3 = 420 pixels, so on this track the clamp above
			// always decides it; the floor of 10 would only matter if the cursor could get within
			// about 10 pixels of a track edge.
			vWD_lnGlowInt.setValeur(3);
			// The phase progress t is pulled toward an ease-in-out cubic by this amount, clamped
			// to 0..1 by the script. At t = 0.25 the cubic gives 0.0625, so the cursor uses 0.25 +
			// (0.0625 − 0.25) × 0.18 = 0.21625; at t = 0.5 both give 0.5, which puts the inhaling
			// cursor at 408 − 0.5 × 236 = 290 in the example above.
			vWD_lnEasingAmt.setValeur(0.18);

			// Haptic feedback is off and sound is on: when the countdown ends and on every later
			// phase change the script plays a 50 ms sine beep, rising to the volume in 5 ms and
			// back to silence at 45 ms. The vibration calls of 10 and 8 ms happen only when
			// hapticPhase is non-zero.
			vWD_lnHapticPhase.setValeur(0);
			vWD_lnAudioPhase.setValeur(1);
			// The beep frequency in hertz; the script falls back to 880 for a value that converts
			// to 0 or to something that is not a number.
			vWD_lnAudioFreq.setValeur(880);
			// The script clamps the volume to 0..1 before ramping the gain up to it.
			vWD_lnAudioVol.setValeur(0.1);

			// The real is concatenated to an empty string and any comma replaced by a dot, because
			// the value is written unquoted into the JSON literal: a text form of 0,1 becomes 0.1,
			// while 0.1 passes unchanged.
			vWD_lsAudioVol.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnAudioVol), new WDChaineU(","), new WDChaineU(".")));

			// These four strings become the phase label text, shown in uppercase by the label's
			// style. Before start() and during the countdown the label shows the inhale text in
			// the cursor colour; after the session it shows TERMINE, which is fixed in the script.
			vWD_lsLblInsp.setValeur("INSPIRER");
			vWD_lsLblExp.setValeur("SOUFFLER");
			vWD_lsLblPauseInsp.setValeur("RETENIR");
			vWD_lsLblPauseExp.setValeur("PAUSE");

			// Flags travel as 0 or 1 and are tested for truthiness. showTimer and showCycles build
			// the HUD line, joined by a bullet when both are on; showPhase off sets the phase
			// label's opacity to 0; vibrateEnd on asks for a 200 ms vibration when the session
			// finishes.
			vWD_lnShowTimer.setValeur(1);
			vWD_lnShowCycles.setValeur(1);
			vWD_lnShowPhase.setValeur(1);
			vWD_lnVibrEnd.setValeur(0);

			// The three reals written unquoted into the JSON go through the same comma-to-dot
			// replacement, so trackHeight reaches the script as 0.95 and not 0,95.
			vWD_lsTrackHeight.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnTrackHeight), new WDChaineU(","), new WDChaineU(".")));
			vWD_lsGlowInt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnGlowInt), new WDChaineU(","), new WDChaineU(".")));
			vWD_lsEasingAmt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnEasingAmt), new WDChaineU(","), new WDChaineU(".")));

			// Countdown
			vWD_lnCountdownMS.setValeur(10000);
			// Shown on the countdown card above the seconds. It is placed between double quotes as
			// is, like the colours and labels, so it has to stay free of double quotes and
			// backslashes for the literal to stay valid. With the 10000 ms countdown set above,
			// start() opens the card, which shows ceil(remaining / 1000): 2500 ms in, it reads 8
			// and the card's bar is at 25%.
			vWD_lsCountMsg.setValeur("Installez-vous confortablement sur les phase d'inspiration, respirer par le nez ");

			// Config JSON
			vWD_lsConfig.setValeur(
					new WDChaineU("{\"inspirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnInspMS))
					.opPlus(",\"pauseInspirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnPauseInspMS))
					.opPlus(",\"expirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnExpMS))
					.opPlus(",\"pauseExpirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnPauseExpMS))
					.opPlus(",\"dureeMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnDureeMS))
					.opPlus(",\"cursorSize\":").opPlus(new WDChaineU("").opPlus(vWD_lnCursorSize))
					.opPlus(",\"trackWidth\":").opPlus(new WDChaineU("").opPlus(vWD_lnTrackWidth))
					.opPlus(",\"trackHeight\":").opPlus(vWD_lsTrackHeight)
					.opPlus(",\"glowIntensity\":").opPlus(vWD_lsGlowInt)
					.opPlus(",\"easingAmount\":").opPlus(vWD_lsEasingAmt)
					.opPlus(",\"colorBg\":\"").opPlus(vWD_sColorBg).opPlus("\"")
					.opPlus(",\"colorTrack\":\"").opPlus(vWD_sColorTrack).opPlus("\"")
					.opPlus(",\"colorCursor\":\"").opPlus(vWD_sColorCursor).opPlus("\"")
					.opPlus(",\"colorInspir\":\"").opPlus(vWD_sColorInspir).opPlus("\"")
					.opPlus(",\"colorExpir\":\"").opPlus(vWD_sColorExpir).opPlus("\"")
					.opPlus(",\"colorPause\":\"").opPlus(vWD_sColorPause).opPlus("\"")
					.opPlus(",\"colorText\":\"").opPlus(vWD_sColorText).opPlus("\"")
					.opPlus(",\"colorProgress\":\"").opPlus(vWD_sColorProgress).opPlus("\"")
					.opPlus(",\"lblInspir\":\"").opPlus(vWD_lsLblInsp).opPlus("\"")
					.opPlus(",\"lblExpir\":\"").opPlus(vWD_lsLblExp).opPlus("\"")
					.opPlus(",\"lblPauseInspir\":\"").opPlus(vWD_lsLblPauseInsp).opPlus("\"")
					.opPlus(",\"lblPauseExpir\":\"").opPlus(vWD_lsLblPauseExp).opPlus("\"")
					.opPlus(",\"showTimer\":").opPlus(new WDChaineU("").opPlus(vWD_lnShowTimer))
					.opPlus(",\"showCycles\":").opPlus(new WDChaineU("").opPlus(vWD_lnShowCycles))
					.opPlus(",\"showPhase\":").opPlus(new WDChaineU("").opPlus(vWD_lnShowPhase))
					.opPlus(",\"vibrateEnd\":").opPlus(new WDChaineU("").opPlus(vWD_lnVibrEnd))
					.opPlus(",\"hapticPhase\":").opPlus(new WDChaineU("").opPlus(vWD_lnHapticPhase))
					.opPlus(",\"audioPhase\":").opPlus(new WDChaineU("").opPlus(vWD_lnAudioPhase))
					.opPlus(",\"audioFreqHz\":").opPlus(new WDChaineU("").opPlus(vWD_lnAudioFreq))
					.opPlus(",\"audioVol\":").opPlus(vWD_lsAudioVol)
					// countdown
					.opPlus(",\"countdownMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnCountdownMS))
					.opPlus(",\"countMsg\":\"").opPlus(vWD_lsCountMsg).opPlus("\"")
					.opPlus("}")
			);

			// %1 reçoit la config JSON
			vWD__lExecuteJS.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU(

					"(function(){\r\n"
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
							+"cfg.cursorSize    = num(cfg.cursorSize, 140);\r\n"
							+"cfg.trackWidth    = num(cfg.trackWidth, 145);\r\n"
							+"cfg.trackHeight   = num(cfg.trackHeight, 0.86);\r\n"
							+"cfg.glowIntensity = num(cfg.glowIntensity, 2.2);\r\n"
							+"cfg.easingAmount  = num(cfg.easingAmount, 0.2);\r\n"
							+"\r\n"
							+"cfg.colorBg       = cfg.colorBg || '#0d0d12';\r\n"
							+"cfg.colorTrack    = cfg.colorTrack || '#1a1d28';\r\n"
							+"cfg.colorCursor   = cfg.colorCursor || '#00ff9d';\r\n"
							+"cfg.colorInspir   = cfg.colorInspir || '#4a9eff';\r\n"
							+"cfg.colorExpir    = cfg.colorExpir || '#ff6b9d';\r\n"
							+"cfg.colorPause    = cfg.colorPause || '#ffa94d';\r\n"
							+"cfg.colorText     = cfg.colorText || '#e8e8f0';\r\n"
							+"cfg.colorProgress = cfg.colorProgress || cfg.colorCursor;\r\n"
							+"\r\n"
							+"cfg.lblInspir      = cfg.lblInspir || 'INSPIR';\r\n"
							+"cfg.lblExpir       = cfg.lblExpir || 'EXPIR';\r\n"
							+"cfg.lblPauseInspir = cfg.lblPauseInspir || 'RETENIR';\r\n"
							+"cfg.lblPauseExpir  = cfg.lblPauseExpir || 'PAUSE';\r\n"
							+"\r\n"
							+"cfg.showTimer     = num(cfg.showTimer, 1);\r\n"
							+"cfg.showCycles    = num(cfg.showCycles, 1);\r\n"
							+"cfg.showPhase     = num(cfg.showPhase, 1);\r\n"
							+"cfg.vibrateEnd    = num(cfg.vibrateEnd, 0);\r\n"
							+"\r\n"
							+"// feedback\r\n"
							+"cfg.hapticPhase = num(cfg.hapticPhase, 0);\r\n"
							+"cfg.audioPhase  = num(cfg.audioPhase, 0);\r\n"
							+"cfg.audioFreqHz = num(cfg.audioFreqHz, 880);\r\n"
							+"cfg.audioVol    = num(cfg.audioVol, 0.05);\r\n"
							+"\r\n"
							+"// countdown (AJOUT)\r\n"
							+"cfg.countdownMs = num(cfg.countdownMs, 0);\r\n"
							+"cfg.countMsg    = (cfg.countMsg != null) ? ('' + cfg.countMsg) : 'Installez-vous confortablement';\r\n"
							+"\r\n"
							+"function easeInOutCubic(t){\r\n"
							+"return (t < 0.5) ? (4*t*t*t) : (1 - Math.pow(-2*t + 2, 3)/2);\r\n"
							+"}\r\n"
							+"function easingParam(t, amount){\r\n"
							+"amount = Math.max(0, Math.min(1, amount));\r\n"
							+"var e = easeInOutCubic(t);\r\n"
							+"return t + (e - t) * amount;\r\n"
							+"}\r\n"
							+"\r\n"
							+"var cycleDuration = cfg.inspirMs + cfg.pauseInspirMs + cfg.expirMs + cfg.pauseExpirMs;\r\n"
							+"if (cycleDuration < 1) cycleDuration = 1;\r\n"
							+"var nbCycles = Math.floor(cfg.dureeMs / cycleDuration);\r\n"
							+"if (nbCycles < 1) nbCycles = 1;\r\n"
							+"var dureeAdjMs = nbCycles * cycleDuration;\r\n"
							+"\r\n"
							+"if (window.__BREATH_GUIDE__ && window.__BREATH_GUIDE__.running) {\r\n"
							+"window.__BREATH_GUIDE__.cfg = cfg;\r\n"
							+"window.__BREATH_GUIDE__.cycleDuration = cycleDuration;\r\n"
							+"window.__BREATH_GUIDE__.nbCycles = nbCycles;\r\n"
							+"window.__BREATH_GUIDE__.dureeAdjMs = dureeAdjMs;\r\n"
							+"return 'OK_BREATH_READY_UPDATED_CFG';\r\n"
							+"}\r\n"
							+"\r\n"
							+"// UI base\r\n"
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
							+"hud.style.fontWeight = '500';\r\n"
							+"hud.style.letterSpacing = '3px';\r\n"
							+"hud.style.textAlign = 'center';\r\n"
							+"hud.style.opacity = '0.75';\r\n"
							+"container.appendChild(hud);\r\n"
							+"\r\n"
							+"var phaseLabel = document.createElement('div');\r\n"
							+"phaseLabel.style.position = 'absolute';\r\n"
							+"phaseLabel.style.left = '50%%';\r\n"
							+"phaseLabel.style.bottom = '36px';\r\n"
							+"phaseLabel.style.transform = 'translateX(-50%%)';\r\n"
							+"phaseLabel.style.color = cfg.colorText;\r\n"
							+"phaseLabel.style.fontSize = '18px';\r\n"
							+"phaseLabel.style.fontWeight = '800';\r\n"
							+"phaseLabel.style.letterSpacing = '6px';\r\n"
							+"phaseLabel.style.textTransform = 'uppercase';\r\n"
							+"phaseLabel.style.opacity = '0.95';\r\n"
							+"container.appendChild(phaseLabel);\r\n"
							+"\r\n"
							+"var progressBar = document.createElement('div');\r\n"
							+"progressBar.style.position = 'absolute';\r\n"
							+"progressBar.style.bottom = '10px';\r\n"
							+"progressBar.style.left = '12px';\r\n"
							+"progressBar.style.right = '12px';\r\n"
							+"progressBar.style.width = '0%%';\r\n"
							+"progressBar.style.height = '10px';\r\n"
							+"progressBar.style.borderRadius = '999px';\r\n"
							+"progressBar.style.background = 'linear-gradient(90deg, ' + cfg.colorProgress + ', ' + cfg.colorProgress + '88)';\r\n"
							+"progressBar.style.boxShadow = '0 0 20px ' + cfg.colorProgress + '80';\r\n"
							+"container.appendChild(progressBar);\r\n"
							+"\r\n"
							+"function pathCapsule(x, y, w, h){\r\n"
							+"var r = w * 0.5;\r\n"
							+"if (h < w) r = h * 0.5;\r\n"
							+"ctx.beginPath();\r\n"
							+"ctx.arc(x + w*0.5, y + r, r, Math.PI, 0);\r\n"
							+"ctx.lineTo(x + w, y + h - r);\r\n"
							+"ctx.arc(x + w*0.5, y + h - r, r, 0, Math.PI);\r\n"
							+"ctx.lineTo(x, y + r);\r\n"
							+"ctx.closePath();\r\n"
							+"}\r\n"
							+"\r\n"
							+"var dprUsed = 1;\r\n"
							+"function resize(){\r\n"
							+"var rect = container.getBoundingClientRect();\r\n"
							+"var vw = Math.max(1, rect.width);\r\n"
							+"var vh = Math.max(1, rect.height);\r\n"
							+"dprUsed = Math.max(1, Math.min(2, window.devicePixelRatio || 1));\r\n"
							+"c.width  = Math.floor(vw * dprUsed);\r\n"
							+"c.height = Math.floor(vh * dprUsed);\r\n"
							+"ctx.setTransform(dprUsed, 0, 0, dprUsed, 0, 0);\r\n"
							+"}\r\n"
							+"resize();\r\n"
							+"window.addEventListener('resize', resize);\r\n"
							+"\r\n"
							+"// audio/haptic\r\n"
							+"var __audioCtx = null;\r\n"
							+"function ensureAudio(){\r\n"
							+"if (__audioCtx) return __audioCtx;\r\n"
							+"var AC = window.AudioContext || window.webkitAudioContext;\r\n"
							+"if (!AC) return null;\r\n"
							+"__audioCtx = new AC();\r\n"
							+"return __audioCtx;\r\n"
							+"}\r\n"
							+"function beep(freqHz, vol){\r\n"
							+"var ac = ensureAudio();\r\n"
							+"if (!ac) return;\r\n"
							+"try {\r\n"
							+"if (ac.state === 'suspended') ac.resume();\r\n"
							+"var o = ac.createOscillator();\r\n"
							+"var g = ac.createGain();\r\n"
							+"o.type = 'sine';\r\n"
							+"o.frequency.value = Number(freqHz) || 880;\r\n"
							+"var v = Math.max(0, Math.min(1, Number(vol) || 0.05));\r\n"
							+"g.gain.value = 0;\r\n"
							+"o.connect(g);\r\n"
							+"g.connect(ac.destination);\r\n"
							+"var t0 = ac.currentTime;\r\n"
							+"g.gain.setValueAtTime(0, t0);\r\n"
							+"g.gain.linearRampToValueAtTime(v, t0 + 0.005);\r\n"
							+"g.gain.linearRampToValueAtTime(0, t0 + 0.045);\r\n"
							+"o.start(t0);\r\n"
							+"o.stop(t0 + 0.05);\r\n"
							+"} catch(e) {}\r\n"
							+"}\r\n"
							+"function haptic(ms){\r\n"
							+"try { if (navigator.vibrate) navigator.vibrate(ms); } catch(e) {}\r\n"
							+"}\r\n"
							+"\r\n"
							+"var state = {\r\n"
							+"phase: 'ready',\r\n"
							+"phaseProgress: 0,\r\n"
							+"cycleCount: 0,\r\n"
							+"startMs: 0,\r\n"
							+"elapsedMs: 0,\r\n"
							+"finished: false\r\n"
							+"};\r\n"
							+"\r\n"
							+"var prevPhase = 'ready';\r\n"
							+"\r\n"
							+"// -------------------- COUNTDOWN OVERLAY (AJOUT) --------------------\r\n"
							+"var overlay = null;\r\n"
							+"var overlayMsg = null;\r\n"
							+"var overlayCount = null;\r\n"
							+"var overlayBar = null;\r\n"
							+"\r\n"
							+"function showCountdownOverlay(){\r\n"
							+"if (overlay) return;\r\n"
							+"\r\n"
							+"overlay = document.createElement('div');\r\n"
							+"overlay.id = '__breath_countdown__';\r\n"
							+"overlay.style.position = 'absolute';\r\n"
							+"overlay.style.left = '0';\r\n"
							+"overlay.style.top = '0';\r\n"
							+"overlay.style.right = '0';\r\n"
							+"overlay.style.bottom = '0';\r\n"
							+"overlay.style.pointerEvents = 'none';\r\n"
							+"overlay.style.display = 'flex';\r\n"
							+"overlay.style.alignItems = 'center';\r\n"
							+"overlay.style.justifyContent = 'center';\r\n"
							+"\r\n"
							+"// fond voile\r\n"
							+"var veil = document.createElement('div');\r\n"
							+"veil.style.position = 'absolute';\r\n"
							+"veil.style.left = '0';\r\n"
							+"veil.style.top = '0';\r\n"
							+"veil.style.right = '0';\r\n"
							+"veil.style.bottom = '0';\r\n"
							+"veil.style.background = 'rgba(0,0,0,0.35)';\r\n"
							+"overlay.appendChild(veil);\r\n"
							+"\r\n"
							+"// card\r\n"
							+"var card = document.createElement('div');\r\n"
							+"card.style.position = 'relative';\r\n"
							+"card.style.width = 'min(560px, 90vw)';\r\n"
							+"card.style.padding = '18px 18px 16px 18px';\r\n"
							+"card.style.borderRadius = '18px';\r\n"
							+"card.style.border = '1px solid rgba(255,255,255,0.12)';\r\n"
							+"card.style.background = 'rgba(0,0,0,0.55)';\r\n"
							+"card.style.boxShadow = '0 20px 60px rgba(0,0,0,0.45)';\r\n"
							+"card.style.backdropFilter = 'blur(8px)';\r\n"
							+"card.style.webkitBackdropFilter = 'blur(8px)';\r\n"
							+"overlay.appendChild(card);\r\n"
							+"\r\n"
							+"overlayMsg = document.createElement('div');\r\n"
							+"overlayMsg.textContent = cfg.countMsg || 'Installez-vous confortablement';\r\n"
							+"overlayMsg.style.color = cfg.colorText;\r\n"
							+"overlayMsg.style.opacity = '0.90';\r\n"
							+"overlayMsg.style.fontWeight = '800';\r\n"
							+"overlayMsg.style.letterSpacing = '2px';\r\n"
							+"overlayMsg.style.fontSize = '16px';\r\n"
							+"overlayMsg.style.textTransform = 'none';\r\n"
							+"overlayMsg.style.marginBottom = '10px';\r\n"
							+"card.appendChild(overlayMsg);\r\n"
							+"\r\n"
							+"overlayCount = document.createElement('div');\r\n"
							+"overlayCount.textContent = '';\r\n"
							+"overlayCount.style.color = cfg.colorText;\r\n"
							+"overlayCount.style.fontWeight = '950';\r\n"
							+"overlayCount.style.letterSpacing = '6px';\r\n"
							+"overlayCount.style.fontSize = '46px';\r\n"
							+"overlayCount.style.lineHeight = '1';\r\n"
							+"overlayCount.style.textAlign = 'center';\r\n"
							+"overlayCount.style.marginBottom = '12px';\r\n"
							+"card.appendChild(overlayCount);\r\n"
							+"\r\n"
							+"// progress track\r\n"
							+"var pwrap = document.createElement('div');\r\n"
							+"pwrap.style.height = '10px';\r\n"
							+"pwrap.style.borderRadius = '999px';\r\n"
							+"pwrap.style.background = 'rgba(255,255,255,0.10)';\r\n"
							+"pwrap.style.overflow = 'hidden';\r\n"
							+"card.appendChild(pwrap);\r\n"
							+"\r\n"
							+"overlayBar = document.createElement('div');\r\n"
							+"overlayBar.style.height = '100%%';\r\n"
							+"overlayBar.style.width = '0%%';\r\n"
							+"overlayBar.style.borderRadius = '999px';\r\n"
							+"overlayBar.style.background = 'linear-gradient(90deg, ' + cfg.colorCursor + ', ' + cfg.colorCursor + '88)';\r\n"
							+"overlayBar.style.boxShadow = '0 0 20px ' + cfg.colorCursor + '80';\r\n"
							+"pwrap.appendChild(overlayBar);\r\n"
							+"\r\n"
							+"container.appendChild(overlay);\r\n"
							+"}\r\n"
							+"\r\n"
							+"function hideCountdownOverlay(){\r\n"
							+"if (!overlay) return;\r\n"
							+"try { overlay.parentNode && overlay.parentNode.removeChild(overlay); } catch(e){}\r\n"
							+"overlay = null; overlayMsg = null; overlayCount = null; overlayBar = null;\r\n"
							+"}\r\n"
							+"\r\n"
							+"// -------------------- GUIDE API --------------------\r\n"
							+"window.__BREATH_GUIDE__ = {\r\n"
							+"running: true,\r\n"
							+"playing: false,\r\n"
							+"isFinished: false,\r\n"
							+"cfg: cfg,\r\n"
							+"state: state,\r\n"
							+"cycleDuration: cycleDuration,\r\n"
							+"nbCycles: nbCycles,\r\n"
							+"dureeAdjMs: dureeAdjMs,\r\n"
							+"\r\n"
							+"countdown: {\r\n"
							+"active: false,\r\n"
							+"startMs: 0,\r\n"
							+"durMs: 0\r\n"
							+"},\r\n"
							+"\r\n"
							+"start: function(){\r\n"
							+"if (this.playing) return 'ALREADY_PLAYING';\r\n"
							+"if (this.countdown.active) return 'COUNTDOWN_RUNNING';\r\n"
							+"\r\n"
							+"// prepare audio (iOS)\r\n"
							+"if (cfg.audioPhase) { ensureAudio(); try { if (__audioCtx && __audioCtx.state === 'suspended') __audioCtx.resume(); } catch(e){} }\r\n"
							+"\r\n"
							+"// countdown ?\r\n"
							+"var cdMs = num(this.cfg.countdownMs, 0);\r\n"
							+"if (cdMs > 0) {\r\n"
							+"this.countdown.active = true;\r\n"
							+"this.countdown.startMs = performance.now();\r\n"
							+"this.countdown.durMs = cdMs;\r\n"
							+"\r\n"
							+"// reset READY affiché en dessous\r\n"
							+"this.playing = false;\r\n"
							+"this.isFinished = false;\r\n"
							+"this.state.finished = false;\r\n"
							+"this.state.phase = 'ready';\r\n"
							+"this.state.phaseProgress = 0;\r\n"
							+"this.state.cycleCount = 0;\r\n"
							+"this.state.elapsedMs = 0;\r\n"
							+"\r\n"
							+"showCountdownOverlay();\r\n"
							+"return 'COUNTDOWN_STARTED';\r\n"
							+"}\r\n"
							+"\r\n"
							+"// start immédiat\r\n"
							+"this.playing = true;\r\n"
							+"this.isFinished = false;\r\n"
							+"this.state.finished = false;\r\n"
							+"this.state.phase = 'inspir';\r\n"
							+"this.state.phaseProgress = 0;\r\n"
							+"this.state.cycleCount = 0;\r\n"
							+"this.state.startMs = performance.now();\r\n"
							+"this.state.elapsedMs = 0;\r\n"
							+"prevPhase = 'inspir';\r\n"
							+"return 'STARTED';\r\n"
							+"},\r\n"
							+"\r\n"
							+"stop: function(){\r\n"
							+"this.countdown.active = false;\r\n"
							+"hideCountdownOverlay();\r\n"
							+"\r\n"
							+"this.playing = false;\r\n"
							+"this.isFinished = false;\r\n"
							+"this.state.finished = false;\r\n"
							+"this.state.elapsedMs = 0;\r\n"
							+"this.state.cycleCount = 0;\r\n"
							+"this.state.phase = 'ready';\r\n"
							+"this.state.phaseProgress = 0;\r\n"
							+"prevPhase = 'ready';\r\n"
							+"return 'STOPPED_READY';\r\n"
							+"},\r\n"
							+"\r\n"
							+"close: function(){\r\n"
							+"this.running = false;\r\n"
							+"try { window.removeEventListener('resize', resize); } catch(e){}\r\n"
							+"try { container.parentNode && container.parentNode.removeChild(container); } catch(e){}\r\n"
							+"return 'CLOSED';\r\n"
							+"},\r\n"
							+"\r\n"
							+"getStatus: function(){\r\n"
							+"if (!this.running) return 'CLOSED';\r\n"
							+"if (this.countdown.active) return 'COUNTDOWN';\r\n"
							+"if (this.isFinished) return 'FINISHED';\r\n"
							+"if (this.playing) return 'RUNNING';\r\n"
							+"return 'READY';\r\n"
							+"}\r\n"
							+"};\r\n"
							+"\r\n"
							+"// updatePhase sans micro-pause si pause=0\r\n"
							+"function updatePhase(elapsedMs){\r\n"
							+"var C = window.__BREATH_GUIDE__.cfg || cfg;\r\n"
							+"var cd = window.__BREATH_GUIDE__.cycleDuration || cycleDuration;\r\n"
							+"\r\n"
							+"var t = elapsedMs %% cd;\r\n"
							+"\r\n"
							+"var a = C.inspirMs;\r\n"
							+"var b = a + C.pauseInspirMs;\r\n"
							+"var c2 = b + C.expirMs;\r\n"
							+"\r\n"
							+"if (t < a) {\r\n"
							+"state.phase = 'inspir';\r\n"
							+"state.phaseProgress = t / a;\r\n"
							+"} else if (C.pauseInspirMs > 0 && t < b) {\r\n"
							+"state.phase = 'pauseInspir';\r\n"
							+"state.phaseProgress = (t - a) / C.pauseInspirMs;\r\n"
							+"} else if (t < c2) {\r\n"
							+"state.phase = 'expir';\r\n"
							+"state.phaseProgress = (t - b) / C.expirMs;\r\n"
							+"} else if (C.pauseExpirMs > 0) {\r\n"
							+"state.phase = 'pauseExpir';\r\n"
							+"state.phaseProgress = (t - c2) / C.pauseExpirMs;\r\n"
							+"} else {\r\n"
							+"state.phase = 'inspir';\r\n"
							+"state.phaseProgress = 0;\r\n"
							+"}\r\n"
							+"\r\n"
							+"state.cycleCount = Math.floor(elapsedMs / cd);\r\n"
							+"if (state.phaseProgress < 0) state.phaseProgress = 0;\r\n"
							+"if (state.phaseProgress > 1) state.phaseProgress = 1;\r\n"
							+"}\r\n"
							+"\r\n"
							+"function render(){\r\n"
							+"var C = window.__BREATH_GUIDE__.cfg || cfg;\r\n"
							+"\r\n"
							+"var vw = c.width / dprUsed;\r\n"
							+"var vh = c.height / dprUsed;\r\n"
							+"\r\n"
							+"ctx.clearRect(0, 0, vw, vh);\r\n"
							+"\r\n"
							+"var centerX = vw * 0.5;\r\n"
							+"\r\n"
							+"var topPad = 90;\r\n"
							+"var bottomPad = 110;\r\n"
							+"var usableH = Math.max(220, vh - topPad - bottomPad);\r\n"
							+"\r\n"
							+"var trackH = usableH * C.trackHeight;\r\n"
							+"var offsetY = topPad + (usableH - trackH) * 0.5;\r\n"
							+"\r\n"
							+"var phaseColor = C.colorPause;\r\n"
							+"if (state.phase === 'inspir') phaseColor = C.colorInspir;\r\n"
							+"else if (state.phase === 'expir') phaseColor = C.colorExpir;\r\n"
							+"else if (state.phase === 'ready') phaseColor = C.colorCursor;\r\n"
							+"else if (state.phase === 'finished') phaseColor = C.colorCursor;\r\n"
							+"\r\n"
							+"var gradTrack = ctx.createLinearGradient(0, offsetY, 0, offsetY + trackH);\r\n"
							+"gradTrack.addColorStop(0, C.colorTrack + '80');\r\n"
							+"gradTrack.addColorStop(0.5, C.colorTrack);\r\n"
							+"gradTrack.addColorStop(1, C.colorTrack + '80');\r\n"
							+"\r\n"
							+"ctx.fillStyle = gradTrack;\r\n"
							+"pathCapsule(centerX - C.trackWidth/2, offsetY, C.trackWidth, trackH);\r\n"
							+"ctx.fill();\r\n"
							+"\r\n"
							+"ctx.save();\r\n"
							+"pathCapsule(centerX - C.trackWidth/2, offsetY, C.trackWidth, trackH);\r\n"
							+"ctx.clip();\r\n"
							+"ctx.globalAlpha = 0.10;\r\n"
							+"ctx.fillStyle = phaseColor;\r\n"
							+"ctx.fillRect(centerX - C.trackWidth/2, offsetY, C.trackWidth, trackH);\r\n"
							+"ctx.restore();\r\n"
							+"ctx.globalAlpha = 1;\r\n"
							+"\r\n"
							+"ctx.save();\r\n"
							+"pathCapsule(centerX - C.trackWidth/2, offsetY, C.trackWidth, trackH);\r\n"
							+"ctx.clip();\r\n"
							+"\r\n"
							+"var zoneHeight = trackH * 0.25;\r\n"
							+"\r\n"
							+"var gradInspir = ctx.createLinearGradient(0, offsetY, 0, offsetY + zoneHeight);\r\n"
							+"gradInspir.addColorStop(0, C.colorInspir + '60');\r\n"
							+"gradInspir.addColorStop(1, C.colorInspir + '00');\r\n"
							+"ctx.fillStyle = gradInspir;\r\n"
							+"ctx.fillRect(centerX - C.trackWidth/2, offsetY, C.trackWidth, zoneHeight);\r\n"
							+"\r\n"
							+"var gradExpir = ctx.createLinearGradient(0, offsetY + trackH - zoneHeight, 0, offsetY + trackH);\r\n"
							+"gradExpir.addColorStop(0, C.colorExpir + '00');\r\n"
							+"gradExpir.addColorStop(1, C.colorExpir + '60');\r\n"
							+"ctx.fillStyle = gradExpir;\r\n"
							+"ctx.fillRect(centerX - C.trackWidth/2, offsetY + trackH - zoneHeight, C.trackWidth, zoneHeight);\r\n"
							+"\r\n"
							+"ctx.restore();\r\n"
							+"\r\n"
							+"var cursorColor = C.colorCursor;\r\n"
							+"if (state.phase === 'inspir') cursorColor = C.colorInspir;\r\n"
							+"else if (state.phase === 'expir') cursorColor = C.colorExpir;\r\n"
							+"else if (state.phase === 'pauseInspir' || state.phase === 'pauseExpir') cursorColor = C.colorPause;\r\n"
							+"\r\n"
							+"var innerR = C.cursorSize / 2;\r\n"
							+"if (innerR < 8) innerR = 8;\r\n"
							+"\r\n"
							+"var margin = innerR + 2;\r\n"
							+"var topIn = offsetY + margin;\r\n"
							+"var bottomIn = offsetY + trackH - margin;\r\n"
							+"var span = Math.max(1, bottomIn - topIn);\r\n"
							+"\r\n"
							+"var cursorY;\r\n"
							+"if (state.phase === 'ready') cursorY = bottomIn;\r\n"
							+"else if (state.phase === 'finished') cursorY = bottomIn;\r\n"
							+"else if (state.phase === 'inspir') {\r\n"
							+"var ep = easingParam(state.phaseProgress, C.easingAmount);\r\n"
							+"cursorY = bottomIn - (ep * span);\r\n"
							+"} else if (state.phase === 'pauseInspir') cursorY = topIn;\r\n"
							+"else if (state.phase === 'expir') {\r\n"
							+"var ep2 = easingParam(state.phaseProgress, C.easingAmount);\r\n"
							+"cursorY = topIn + (ep2 * span);\r\n"
							+"} else if (state.phase === 'pauseExpir') cursorY = bottomIn;\r\n"
							+"else cursorY = bottomIn;\r\n"
							+"\r\n"
							+"var left = centerX - (C.trackWidth/2);\r\n"
							+"var right = centerX + (C.trackWidth/2);\r\n"
							+"var top = offsetY;\r\n"
							+"var bottom = offsetY + trackH;\r\n"
							+"\r\n"
							+"var glowSize = C.cursorSize * C.glowIntensity;\r\n"
							+"\r\n"
							+"var maxR = Math.min(\r\n"
							+"(cursorY - top),\r\n"
							+"(bottom - cursorY),\r\n"
							+"(centerX - left),\r\n"
							+"(right - centerX)\r\n"
							+") * 0.95;\r\n"
							+"\r\n"
							+"if (glowSize > maxR) glowSize = maxR;\r\n"
							+"if (glowSize < 10) glowSize = 10;\r\n"
							+"\r\n"
							+"var gradGlow = ctx.createRadialGradient(centerX, cursorY, 0, centerX, cursorY, glowSize);\r\n"
							+"gradGlow.addColorStop(0, cursorColor + '75');\r\n"
							+"gradGlow.addColorStop(0.25, cursorColor + '45');\r\n"
							+"gradGlow.addColorStop(0.55, cursorColor + '1C');\r\n"
							+"gradGlow.addColorStop(0.85, cursorColor + '08');\r\n"
							+"gradGlow.addColorStop(1, cursorColor + '00');\r\n"
							+"\r\n"
							+"ctx.fillStyle = gradGlow;\r\n"
							+"ctx.beginPath();\r\n"
							+"ctx.arc(centerX, cursorY, glowSize, 0, Math.PI * 2);\r\n"
							+"ctx.fill();\r\n"
							+"\r\n"
							+"var gradInner = ctx.createRadialGradient(centerX, cursorY, 0, centerX, cursorY, innerR * 1.6);\r\n"
							+"gradInner.addColorStop(0, '#ffffff');\r\n"
							+"gradInner.addColorStop(0.4, cursorColor);\r\n"
							+"gradInner.addColorStop(1, cursorColor + 'cc');\r\n"
							+"\r\n"
							+"ctx.fillStyle = gradInner;\r\n"
							+"ctx.shadowBlur = 26;\r\n"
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
							+"var S = window.__BREATH_GUIDE__;\r\n"
							+"var C = S.cfg || cfg;\r\n"
							+"var status = S.getStatus();\r\n"
							+"\r\n"
							+"if (status === 'READY') {\r\n"
							+"hud.innerHTML = 'READY';\r\n"
							+"} else if (status === 'COUNTDOWN') {\r\n"
							+"hud.innerHTML = 'PRET';\r\n"
							+"} else if (status === 'FINISHED') {\r\n"
							+"hud.innerHTML = 'FINISHED';\r\n"
							+"} else {\r\n"
							+"var total = S.dureeAdjMs || dureeAdjMs;\r\n"
							+"var remaining = Math.max(0, total - state.elapsedMs);\r\n"
							+"var min = Math.floor(remaining / 60000);\r\n"
							+"var sec = Math.floor((remaining %% 60000) / 1000);\r\n"
							+"\r\n"
							+"var line = '';\r\n"
							+"if (C.showTimer) line = (min + ':' + (sec < 10 ? '0' : '') + sec);\r\n"
							+"if (C.showCycles) line = line + (line ? '   \u2022   ' : '') + ((state.cycleCount + 1) + ' / ' + (S.nbCycles || nbCycles));\r\n"
							+"hud.innerHTML = line;\r\n"
							+"}\r\n"
							+"\r\n"
							+"var phaseName = '';\r\n"
							+"var phaseColor = C.colorText;\r\n"
							+"\r\n"
							+"if (status === 'READY' || status === 'COUNTDOWN') { phaseName = C.lblInspir; phaseColor = C.colorCursor; }\r\n"
							+"else if (status === 'FINISHED') { phaseName = 'TERMINE'; phaseColor = C.colorCursor; }\r\n"
							+"else {\r\n"
							+"if (state.phase === 'inspir') { phaseName = C.lblInspir; phaseColor = C.colorInspir; }\r\n"
							+"else if (state.phase === 'pauseInspir') { phaseName = C.lblPauseInspir; phaseColor = C.colorPause; }\r\n"
							+"else if (state.phase === 'expir') { phaseName = C.lblExpir; phaseColor = C.colorExpir; }\r\n"
							+"else { phaseName = C.lblPauseExpir; phaseColor = C.colorPause; }\r\n"
							+"}\r\n"
							+"\r\n"
							+"if (C.showPhase) {\r\n"
							+"phaseLabel.textContent = phaseName;\r\n"
							+"phaseLabel.style.color = phaseColor;\r\n"
							+"phaseLabel.style.opacity = (status === 'READY' || status === 'COUNTDOWN' || status === 'FINISHED') ? '0.95' : ((state.phase.indexOf('pause') >= 0) ? '0.65' : '1');\r\n"
							+"} else {\r\n"
							+"phaseLabel.style.opacity = '0';\r\n"
							+"}\r\n"
							+"\r\n"
							+"progressBar.style.background = 'linear-gradient(90deg, ' + phaseColor + ', ' + phaseColor + '88)';\r\n"
							+"progressBar.style.boxShadow = '0 0 20px ' + phaseColor + '80';\r\n"
							+"\r\n"
							+"var prog = 0;\r\n"
							+"if (status === 'READY' || status === 'COUNTDOWN') prog = 0;\r\n"
							+"else if (status === 'FINISHED') prog = 100;\r\n"
							+"else prog = clamp((state.elapsedMs / (S.dureeAdjMs || dureeAdjMs)) * 100, 0, 100);\r\n"
							+"\r\n"
							+"progressBar.style.width = prog + '%%';\r\n"
							+"}\r\n"
							+"\r\n"
							+"function tick(now){\r\n"
							+"var S = window.__BREATH_GUIDE__;\r\n"
							+"if (!S || !S.running) return;\r\n"
							+"\r\n"
							+"try {\r\n"
							+"\r\n"
							+"// COUNTDOWN\r\n"
							+"if (S.countdown.active) {\r\n"
							+"var elapsed = now - S.countdown.startMs;\r\n"
							+"var remain = Math.max(0, S.countdown.durMs - elapsed);\r\n"
							+"\r\n"
							+"if (overlayCount) {\r\n"
							+"var sec = Math.ceil(remain / 1000);\r\n"
							+"if (sec < 0) sec = 0;\r\n"
							+"overlayCount.textContent = '' + sec;\r\n"
							+"}\r\n"
							+"if (overlayBar) {\r\n"
							+"var pct = clamp((elapsed / S.countdown.durMs) * 100, 0, 100);\r\n"
							+"overlayBar.style.width = pct + '%%';\r\n"
							+"}\r\n"
							+"\r\n"
							+"// rendu \"ready\" derrière\r\n"
							+"state.phase = 'ready';\r\n"
							+"state.elapsedMs = 0;\r\n"
							+"render();\r\n"
							+"updateHUD();\r\n"
							+"\r\n"
							+"if (remain <= 0) {\r\n"
							+"S.countdown.active = false;\r\n"
							+"hideCountdownOverlay();\r\n"
							+"\r\n"
							+"// démarrage automatique\r\n"
							+"S.playing = true;\r\n"
							+"S.isFinished = false;\r\n"
							+"state.finished = false;\r\n"
							+"state.phase = 'inspir';\r\n"
							+"state.phaseProgress = 0;\r\n"
							+"state.cycleCount = 0;\r\n"
							+"state.startMs = performance.now();\r\n"
							+"state.elapsedMs = 0;\r\n"
							+"prevPhase = 'inspir';\r\n"
							+"\r\n"
							+"// petit feedback au lancement (subtil)\r\n"
							+"if (cfg.hapticPhase) haptic(10);\r\n"
							+"if (cfg.audioPhase)  beep(cfg.audioFreqHz, cfg.audioVol);\r\n"
							+"}\r\n"
							+"\r\n"
							+"requestAnimationFrame(tick);\r\n"
							+"return;\r\n"
							+"}\r\n"
							+"\r\n"
							+"// READY\r\n"
							+"if (!S.playing && !S.isFinished) {\r\n"
							+"state.phase = 'ready';\r\n"
							+"prevPhase = 'ready';\r\n"
							+"state.elapsedMs = 0;\r\n"
							+"render();\r\n"
							+"updateHUD();\r\n"
							+"requestAnimationFrame(tick);\r\n"
							+"return;\r\n"
							+"}\r\n"
							+"\r\n"
							+"// FINISHED\r\n"
							+"if (S.isFinished) {\r\n"
							+"state.phase = 'finished';\r\n"
							+"prevPhase = 'finished';\r\n"
							+"render();\r\n"
							+"updateHUD();\r\n"
							+"requestAnimationFrame(tick);\r\n"
							+"return;\r\n"
							+"}\r\n"
							+"\r\n"
							+"// RUNNING\r\n"
							+"state.elapsedMs = now - state.startMs;\r\n"
							+"\r\n"
							+"if (state.elapsedMs >= (S.dureeAdjMs || dureeAdjMs) && !state.finished) {\r\n"
							+"state.finished = true;\r\n"
							+"S.isFinished = true;\r\n"
							+"S.playing = false;\r\n"
							+"\r\n"
							+"if (S.cfg.vibrateEnd && navigator.vibrate) navigator.vibrate(200);\r\n"
							+"\r\n"
							+"state.phase = 'finished';\r\n"
							+"prevPhase = 'finished';\r\n"
							+"render();\r\n"
							+"updateHUD();\r\n"
							+"requestAnimationFrame(tick);\r\n"
							+"return;\r\n"
							+"}\r\n"
							+"\r\n"
							+"updatePhase(state.elapsedMs);\r\n"
							+"\r\n"
							+"if (state.phase !== prevPhase) {\r\n"
							+"if (cfg.hapticPhase) haptic(8);\r\n"
							+"if (cfg.audioPhase)  beep(cfg.audioFreqHz, cfg.audioVol);\r\n"
							+"prevPhase = state.phase;\r\n"
							+"}\r\n"
							+"\r\n"
							+"render();\r\n"
							+"updateHUD();\r\n"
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
							+"updateHUD();\r\n"
							+"render();\r\n"
							+"\r\n"
							+"return 'OK_BREATH_READY_SCREEN';\r\n"
							+"\r\n"
							+"})();"
			), new String[]{vWD_lsConfig.getString()}).getString());

			// Percent signs meant for the page are written %% in the template so that
			// chaineConstruit leaves one %, while %1 receives the JSON. The script fills missing
			// settings with num() defaults, builds a fixed full-viewport container with a canvas,
			// HUD, phase label and progress bar, publishes window.__BREATH_GUIDE__ and starts a
			// requestAnimationFrame loop. Each frame handles, in this order, countdown, ready,
			// finished and running. stop() returns to READY and keeps the container; only close()
			// removes it and ends the loop.
			WDAPIHTML.executeJS(mWD_HTM_Simple, vWD__lExecuteJS.getString(), tabProcInterne[0]);
		}
		catch (WDErreurNonFatale e) {
			e.catch_GEN();
		}
		catch (WDException e) {
			e.catch_GEN();
		}
	}
	/**
	 * Creates the seven control objects without configuring them; initialiserObjet sets their
	 * properties afterwards and expects every field to be non-null.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_LIB_Voici_un_champ_HTML=new GWDLIB_Voici_un_champ_HTML();
		mWD_BTN_RecupereValeur=new GWDBTN_RecupereValeur();
		mWD_HTM_Simple=new GWDHTM_Simple();
		mWD_BTN_RecupereValeur1=new GWDBTN_RecupereValeur1();
		mWD_BTN_RecupereValeur4=new GWDBTN_RecupereValeur4();
		mWD_BTN_RecupereValeur3=new GWDBTN_RecupereValeur3();
		mWD_BTN_curseur_go=new GWDBTN_curseur_go();
	}
	/**
	 * Sets the window's own properties, then for each control calls initialiserObjet and adds it
	 * under its runtime name, and ends with terminerInitialisation. The runtime names keep their
	 * accents, as in BTN_RécupèreValeur, and differ from the Java field names, so lookups by name
	 * must use the accented form.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3000180629492211154L);
		super.setChecksum("885655998");
		// The auto procedure name ended in the Checktiming callback starts with this window name,
		// so the two must stay identical.
		super.setNom("FEN_Guiderespiration1");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", "");
		super.setCouleur(getCouleur_GEN(-16777216));
		super.setCouleurFond(getCouleur_GEN(-1));
		super.setPositionInitiale(0, 0);
		// The HTML control is placed at (0, −1) with size 320 × 409, so it spans this whole
		// initial area and every other control's position falls inside it.
		super.setTailleInitiale(320, 408);
		super.setTitre("Appel de code Javascript");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(3);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(getCouleur_GEN(-201326592,true));
		super.setCouleurBarreSysteme(getCouleur_GEN(-16777215,true));
		super.setCopieEcranAutorisee(true);
		super.setAncrageAuContenu( 0);
		// The window's activerEcoute override below is empty, so this call registers no window
		// listener; only the buttons register click listeners.
		activerEcoute();
		mWD_LIB_Voici_un_champ_HTML.initialiserObjet();
		super.ajouter("LIB_Voici_un_champ_HTML", mWD_LIB_Voici_un_champ_HTML);
		mWD_BTN_RecupereValeur.initialiserObjet();
		super.ajouter("BTN_RécupèreValeur", mWD_BTN_RecupereValeur);
		mWD_HTM_Simple.initialiserObjet();
		super.ajouter("HTM_Simple", mWD_HTM_Simple);
		mWD_BTN_RecupereValeur1.initialiserObjet();
		super.ajouter("BTN_RécupèreValeur1", mWD_BTN_RecupereValeur1);
		mWD_BTN_RecupereValeur4.initialiserObjet();
		super.ajouter("BTN_RécupèreValeur4", mWD_BTN_RecupereValeur4);
		mWD_BTN_RecupereValeur3.initialiserObjet();
		super.ajouter("BTN_RécupèreValeur3", mWD_BTN_RecupereValeur3);
		mWD_BTN_curseur_go.initialiserObjet();
		super.ajouter("BTN_curseur_go", mWD_BTN_curseur_go);
		super.terminerInitialisation();
	}
	/**
	 * getProjet and getEnsemble both return the same project instance, which also holds the field
	 * the activity class reads.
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
	public void activerEcoute()
	{
	}
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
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
	public boolean isMaximisee()
	{
		return true;
	}
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
	/**
	 * WDActivite associée à FEN_Guiderespiration1
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * The activity does not keep its own window reference; it reads the window from the
		 * project instance's mWD_FEN_Guiderespiration1 field each time.
		 */
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_Guiderespiration1;
		}
	}
	/**
	 * Static text at the top of the window; its activerEcoute is empty, so it reacts to no events.
	 */
	class GWDLIB_Voici_un_champ_HTML extends WDLibelle {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre( GWDFFEN_Guiderespiration1.this.getWDFenetreThis() );
			super.setQuid(3000180629492276690L);
			super.setChecksum("881322893");
			super.setNom("LIB_Voici_un_champ_HTML");
			super.setType(3);
			super.setBulle("");
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Voici un champ HTML qui peut changer de thème grâce au bouton ci-dessous.\r\nIl est manipulé grâce à la fonction WLangage \"ExécuteJS\".");
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setEtatInitial(0);
			super.setPositionInitiale(16, 13);
			super.setTailleInitiale(288, 100);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setEllipse(0);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216,true),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),3,0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254),0);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1973791),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null),0, 0, 0, 0);
			super.setParamAnimationChamp(42,1,200);
			super.setMiseABlancSiZero(true);
			super.setOpacite(100);
			super.setParamAnimationClignotementLibelle(300,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1,true),false);
			super.setDefilementAutomatique(false);
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute() {
		}
	}
	/**
	 * The visible theme button; a left click runs fWD_changeThemeChamp on this window.
	 */
	class GWDBTN_RecupereValeur extends WDBouton {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre( GWDFFEN_Guiderespiration1.this.getWDFenetreThis() );
			super.setQuid(3000180629492342226L);
			super.setChecksum("881388885");
			super.setNom("BTN_RécupèreValeur");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Changer le thème");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(16, 116);
			super.setTailleInitiale(288, 52);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1},10,10,10,10);
			super.setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		@Override
		public void clicSurBoutonGauche() {
			// The base click handling runs first; runtime errors from the theme change are caught
			// and passed to catch_GEN so they do not leave the handler.
			super.clicSurBoutonGauche();
			try {
				//Changer la couleur
				GWDFFEN_Guiderespiration1.this.fWD_changeThemeChamp();
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
	}
	/**
	 * The HTML control that every script in this window targets. All executeJS calls run in its
	 * single page, which is how window.__BREATH_GUIDE__ and window.__ANIM_NEURAL__ persist between
	 * calls and how the poll can reach the guide made by init.
	 */
	class GWDHTM_Simple extends WDChampHTML {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre( GWDFFEN_Guiderespiration1.this.getWDFenetreThis() );
			super.setQuid(3000180629492407762L);
			super.setChecksum("881463085");
			super.setNom("HTM_Simple");
			super.setType(23);
			super.setBulle("");
			super.setLibelle("HTML");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, -1);
			super.setTailleInitiale(320, 409);
			// The initial page's body colours, #212121 on white, are the pair fWD_changeThemeChamp
			// writes for light mode, so page and theme flag start in agreement.
			super.setValeurInitiale("<html>\r\n<head>\r\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\r\n\r\n<style>\r\n\tbody {\r\n\t\tmargin: 0;\r\n\t\tpadding: 0;\r\n\t\theight: 100%;\r\n\t\tcolor:#212121; \r\n\t\tbackground-color:#fff;\r\n\t\tfont-size:16px;\r\n\t\tfont-family:Roboto,Arial, sans-serif;\r\n\t}\r\n</style>\r\n\r\n</head>\r\n\r\n<body>\r\n\r\n<div style=\"width=100%; margin:16px;\">\r\n\r\n</div>\r\n\r\n</body>\r\n</html>");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setParamSecurite(false, false);
			super.setParamZoom(false);
			super.setTauxParallaxe(0, 0, false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216),creerPolice_GEN("MS Shell Dlg", -7.0F, 2, 0, 1.0F, 0.0F),-1,0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8355712));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-251658240,true),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-218103808,true),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null),0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute() {
		}
	}
	/**
	 * Hidden at start. Whatever its label says, a click injects the node animation: a fixed
	 * full-viewport canvas of drifting nodes joined by fading lines, pulsing at a rate driven by
	 * the heart rate that BTN_RécupèreValeur4 sends.
	 */
	class GWDBTN_RecupereValeur1 extends WDBouton {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre( GWDFFEN_Guiderespiration1.this.getWDFenetreThis() );
			super.setQuid(3000180629492473298L);
			super.setChecksum("881519957");
			super.setNom("BTN_RécupèreValeur1");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Changer le thème");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(202, 13);
			super.setTailleInitiale(102, 52);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(false);
			super.setAltitude(4);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1},10,10,10,10);
			super.setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		/**
		 * Sets the animation parameters, converts the reals to dot-decimal text, assembles the
		 * JSON and runs the script without a callback.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet vWD_lnNodeCount = new WDEntier4();
			WDObjet vWD_lnLinkDist = new WDEntier4();
			WDObjet vWD_lnNodeSize = new WDReel();
			WDObjet vWD_lnPulseAmp = new WDReel();
			WDObjet vWD_lnSpeedBase = new WDReel();
			WDObjet vWD_lnSpeedPulse = new WDReel();
			WDObjet vWD_lnFriction = new WDReel();
			WDObjet vWD_lnAlphaNode = new WDReel();
			WDObjet vWD_lnAlphaLink = new WDReel();
			WDObjet vWD_lnAlphaLinkPulse = new WDReel();
			WDObjet vWD_lnLineWidth = new WDReel();
			WDObjet vWD_lnBpmMin = new WDEntier4();
			WDObjet vWD_lnBpmMax = new WDEntier4();
			WDObjet vWD_lnTimeoutMS = new WDEntier4();
			WDObjet vWD_lnSmooth = new WDReel();
			WDObjet vWD_lnPulseFreqMin = new WDReel();
			WDObjet vWD_lnPulseFreqMax = new WDReel();
			WDObjet vWD_lnPulseDuration = new WDEntier4();
			WDObjet vWD_lsColorNode = new WDChaineU();
			WDObjet vWD_lsColorLink = new WDChaineU();
			WDObjet vWD_lsColorBg = new WDChaineU();
			WDObjet vWD_lsNodeSize = new WDChaineU();
			WDObjet vWD_lsPulseAmp = new WDChaineU();
			WDObjet vWD_lsSpeedBase = new WDChaineU();
			WDObjet vWD_lsSpeedPulse = new WDChaineU();
			WDObjet vWD_lsFriction = new WDChaineU();
			WDObjet vWD_lsAlphaNode = new WDChaineU();
			WDObjet vWD_lsAlphaLink = new WDChaineU();
			WDObjet vWD_lsAlphaLinkPulse = new WDChaineU();
			WDObjet vWD_lsLineWidth = new WDChaineU();
			WDObjet vWD_lsSmooth = new WDChaineU();
			WDObjet vWD_lsPulseFreqMin = new WDChaineU();
			WDObjet vWD_lsPulseFreqMax = new WDChaineU();
			WDObjet vWD_lsConfig = new WDChaineU();
			WDObjet vWD__lExecuteJS = new WDChaineU();

			// All configuration and the executeJS call share one try, so a runtime error at any
			// step skips the injection.
			try {
				//--- Animation neuronale pilotée par la FC - configuration
				vWD_lnNodeCount.setValeur(40);
				// Link opacity falls linearly with distance: two nodes 75 pixels apart get half
				// the pulse-adjusted link alpha, and pairs 150 or more apart get no line.
				vWD_lnLinkDist.setValeur(150);
				// Node radius is nodeSize + pulseIntensity × pulseAmp, so it goes from 2.5 at rest
				// up to 2.5 + 1 × 8 = 10.5 at the peak of a full-level pulse.
				vWD_lnNodeSize.setValeur(2.5);
				vWD_lnPulseAmp.setValeur(8);
				// New nodes start with a velocity of up to half speedBase on each axis. Every
				// frame the velocity is multiplied by friction 0.98, and with probability 0.02 a
				// random kick of up to a quarter of speedBase is added; a node crossing a window
				// edge is put back on it with its velocity turned inward.
				vWD_lnSpeedBase.setValeur(0.8);
				// Positions advance by velocity × (1 + pulseIntensity × speedPulse), so at the
				// peak of a full-level pulse nodes move 2.2 times as far per frame.
				vWD_lnSpeedPulse.setValeur(1.2);
				vWD_lnFriction.setValeur(0.98);
				vWD_lnAlphaNode.setValeur(0.7);
				// Link alpha is alphaLink plus pulseIntensity × alphaLinkPulse, clamped to 1,
				// before the distance fade: 0.5 at rest, 0.6 at a full-level peak.
				vWD_lnAlphaLink.setValeur(0.5);
				vWD_lnAlphaLinkPulse.setValeur(0.1);
				vWD_lnLineWidth.setValeur(1);
				// The heart rate is clamped to 40..200 and mapped to a level of (bpm − 40) / 160:
				// 60 bpm gives 0.125, 120 gives 0.5 and 200 gives 1.
				vWD_lnBpmMin.setValeur(40);
				vWD_lnBpmMax.setValeur(200);
				// When no rate has been set for more than 4000 ms the script substitutes bpmMin,
				// so the level drifts to 0 and pulses fade out. The first rate, 60, is stamped
				// when the script runs, so it lasts 4 s without any click.
				vWD_lnTimeoutMS.setValeur(4000);
				// Each frame the smoothed level moves 8% of the way to the target, so a jump from
				// 0 to 1 reaches 1 − 0.92^10 ≈ 0.57 after ten frames.
				vWD_lnSmooth.setValeur(0.08);
				// Pulse frequency is 0.8 + level × (3.2 − 0.8) per second: level 0.125 gives 1.1
				// Hz, a new pulse about every 909 ms, and level 1 gives 3.2 Hz, one every 312.5
				// ms.
				vWD_lnPulseFreqMin.setValeur(0.8);
				vWD_lnPulseFreqMax.setValeur(3.2);
				// Each pulse lasts 600 ms, with a minimum of 50, and its intensity is sin(π × age
				// / 600) × its level, peaking at 300 ms; when pulses overlap only the strongest
				// counts for that frame.
				vWD_lnPulseDuration.setValeur(600);

				// Colours are written as quoted strings. colorNode also colours the three metric
				// labels, which sit on white boxes drawn at 0.12 opacity next to nodes 2, 12 and
				// 27.
				vWD_lsColorNode.setValeur("#666666");
				vWD_lsColorLink.setValeur("#CDCDCD");
				vWD_lsColorBg.setValeur("#ffffff");

				// Décimaux en chaînes avec point
				vWD_lsNodeSize.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnNodeSize), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsPulseAmp.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnPulseAmp), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsSpeedBase.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnSpeedBase), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsSpeedPulse.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnSpeedPulse), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsFriction.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnFriction), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsAlphaNode.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnAlphaNode), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsAlphaLink.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnAlphaLink), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsAlphaLinkPulse.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnAlphaLinkPulse), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsLineWidth.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnLineWidth), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsSmooth.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnSmooth), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsPulseFreqMin.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnPulseFreqMin), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsPulseFreqMax.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnPulseFreqMax), new WDChaineU(","), new WDChaineU(".")));

				// Config JSON
				vWD_lsConfig.setValeur(
						new WDChaineU("{\"nodeCount\":").opPlus(new WDChaineU("").opPlus(vWD_lnNodeCount))
						.opPlus(",\"linkDist\":").opPlus(new WDChaineU("").opPlus(vWD_lnLinkDist))
						.opPlus(",\"nodeSize\":").opPlus(vWD_lsNodeSize)
						.opPlus(",\"pulseAmp\":").opPlus(vWD_lsPulseAmp)
						.opPlus(",\"speedBase\":").opPlus(vWD_lsSpeedBase)
						.opPlus(",\"speedPulse\":").opPlus(vWD_lsSpeedPulse)
						.opPlus(",\"friction\":").opPlus(vWD_lsFriction)
						.opPlus(",\"alphaNode\":").opPlus(vWD_lsAlphaNode)
						.opPlus(",\"alphaLink\":").opPlus(vWD_lsAlphaLink)
						.opPlus(",\"alphaLinkPulse\":").opPlus(vWD_lsAlphaLinkPulse)
						.opPlus(",\"lineWidth\":").opPlus(vWD_lsLineWidth)
						.opPlus(",\"bpmMin\":").opPlus(new WDChaineU("").opPlus(vWD_lnBpmMin))
						.opPlus(",\"bpmMax\":").opPlus(new WDChaineU("").opPlus(vWD_lnBpmMax))
						.opPlus(",\"timeoutMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnTimeoutMS))
						.opPlus(",\"smooth\":").opPlus(vWD_lsSmooth)
						.opPlus(",\"pulseFreqMin\":").opPlus(vWD_lsPulseFreqMin)
						.opPlus(",\"pulseFreqMax\":").opPlus(vWD_lsPulseFreqMax)
						.opPlus(",\"pulseDuration\":").opPlus(new WDChaineU("").opPlus(vWD_lnPulseDuration))
						.opPlus(",\"colorNode\":\"").opPlus(vWD_lsColorNode).opPlus("\"")
						.opPlus(",\"colorLink\":\"").opPlus(vWD_lsColorLink).opPlus("\"")
						.opPlus(",\"colorBg\":\"").opPlus(vWD_lsColorBg).opPlus("\"}")
				);

				// %1 reçoit la config JSON
				vWD__lExecuteJS.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU(

						"(function(){\r\n"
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
				), new String[]{vWD_lsConfig.getString()}).getString());

				// No callback is passed, so the returned OK_ANIM_NEURAL_STARTED, or
				// OK_NEURAL_ALREADY_RUNNING_UPDATED_CFG on a later click, is not read. A later
				// click only swaps the settings object; the nodes made by the first click are
				// kept, so nodeCount applies on the first run only.
				WDAPIHTML.executeJS(GWDFFEN_Guiderespiration1.this.mWD_HTM_Simple, vWD__lExecuteJS.getString());
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
	}
	/**
	 * Hidden at start. Keeps its own global gnBpm and, on each click, raises it by 10 and sends it
	 * with fixed metric values to the node animation.
	 */
	class GWDBTN_RecupereValeur4 extends WDBouton {
		/**
		 * Placeholder until this button's init registers gnBpm with the value 50.
		 */
		public WDObjet vWD_gnBpm = WDVarNonAllouee.ref;
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre( GWDFFEN_Guiderespiration1.this.getWDFenetreThis() );
			super.setQuid(3000180629492538834L);
			super.setChecksum("881585493");
			super.setNom("BTN_RécupèreValeur4");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Changer le thème");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(202, 73);
			super.setTailleInitiale(91, 52);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(false);
			super.setAltitude(5);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1},10,10,10,10);
			super.setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
		/**
		 * super.init() runs first, then gnBpm is created with 50 and registered under index 0 of
		 * this button's globals, so the first click sends 60.
		 */
		@Override
		public void init() {
			super.init();
			try {
				vWD_gnBpm = new WDEntier4();
				vWD_gnBpm.setValeur(50);
				vWD_gnBpm = ajouterVariableGlobale("gnBpm", vWD_gnBpm, 0, 0);

			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet vWD_lnBpm = new WDEntier4();
			WDObjet vWD_lnRMSSD = new WDEntier4();
			WDObjet vWD_lnStress = new WDEntier4();
			WDObjet vWD_lsMetricsJson = new WDChaineU();
			WDObjet vWD__lExec = new WDChaineU();

			try {
				//--- FC simulée : +10 bpm à chaque clic
				vWD_gnBpm.setValeur(vWD_gnBpm.opPlus(10));
				vWD_lnBpm.setValeur(vWD_gnBpm);

				// RMSSD and stress never change, so after the first click the labels read FC 60
				// bpm, RMSSD 42 and STRESS 25.
				vWD_lnRMSSD.setValeur(42);
				vWD_lnStress.setValeur(25);

				vWD_lsMetricsJson.setValeur(
						new WDChaineU("{\"fc\":").opPlus(new WDChaineU("").opPlus(vWD_lnBpm))
						.opPlus(",\"rmssd\":").opPlus(new WDChaineU("").opPlus(vWD_lnRMSSD))
						.opPlus(",\"stress\":").opPlus(new WDChaineU("").opPlus(vWD_lnStress))
						.opPlus("}")
				);

				// %1 reçoit la FC, %2 les métriques JSON
				vWD__lExec.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU(

						"(function (){\r\n"
								+"if (!window.__ANIM_NEURAL__ || !window.__ANIM_NEURAL__.running) return \"NO_NEURAL\";\r\n"
								+"\r\n"
								+"// 1) Pilotage pulse par FC\r\n"
								+"if (window.__ANIM_NEURAL__.setHR) {\r\n"
								+"window.__ANIM_NEURAL__.setHR(%1);\r\n"
								+"}\r\n"
								+"\r\n"
								+"// 2) Texte\r\n"
								+"if (window.__ANIM_NEURAL__.setMetrics) {\r\n"
								+"var obj = (function(){ try { return %2; } catch(e) { return null; } })();\r\n"
								+"if (obj) window.__ANIM_NEURAL__.setMetrics(obj);\r\n"
								+"}\r\n"
								+"\r\n"
								+"return \"OK_HR_AND_METRICS\";\r\n"
								+"})();"
				), new String[]{vWD_lnBpm.getString(), vWD_lsMetricsJson.getString()}).getString());

				// The script returns NO_NEURAL and changes nothing when the animation is absent or
				// stopped. setHR refreshes the timestamp that keeps the rate from falling back to
				// bpmMin after 4000 ms, and setMetrics then sets fc again to the same value. %1 is
				// spliced as a bare number and %2 as an object literal, and no callback reads the
				// returned string.
				WDAPIHTML.executeJS(GWDFFEN_Guiderespiration1.this.mWD_HTM_Simple, vWD__lExec.getString());
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
	}
	/**
	 * Hidden at start. A click injects the capsule guide script, tagged 2.3 in its own return
	 * string, with the fixed settings below and no random palette.
	 */
	class GWDBTN_RecupereValeur3 extends WDBouton {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre( GWDFFEN_Guiderespiration1.this.getWDFenetreThis() );
			super.setQuid(3000180629492604370L);
			super.setChecksum("881651029");
			super.setNom("BTN_RécupèreValeur3");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Changer le thème");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(87, 8);
			super.setTailleInitiale(102, 52);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(false);
			super.setAltitude(6);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-1),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-12566464),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1},10,10,10,10);
			super.setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			//--- BREATH GUIDE V2.3 - Configuration paramètres
			WDObjet vWD_lnInspMS = new WDEntier4();
			WDObjet vWD_lnPauseInspMS = new WDEntier4();
			WDObjet vWD_lnExpMS = new WDEntier4();
			WDObjet vWD_lnPauseExpMS = new WDEntier4();
			WDObjet vWD_lnDureeMS = new WDEntier4();
			WDObjet vWD_lnCursorSize = new WDEntier4();
			WDObjet vWD_lnTrackWidth = new WDEntier4();
			WDObjet vWD_lnTrackHeight = new WDReel();
			WDObjet vWD_lnGlowInt = new WDReel();
			WDObjet vWD_lnGlowSpreadX = new WDEntier4();
			WDObjet vWD_lnGlowSpreadY = new WDEntier4();
			WDObjet vWD_lnEasingAmt = new WDReel();
			WDObjet vWD_lsEasingAmt = new WDChaineU();
			WDObjet vWD_lsTrackHeight = new WDChaineU();
			WDObjet vWD_lsGlowInt = new WDChaineU();
			WDObjet vWD_lsColorBg = new WDChaineU();
			WDObjet vWD_lsColorTrack = new WDChaineU();
			WDObjet vWD_lsColorCursor = new WDChaineU();
			WDObjet vWD_lsColorInspir = new WDChaineU();
			WDObjet vWD_lsColorExpir = new WDChaineU();
			WDObjet vWD_lsColorPause = new WDChaineU();
			WDObjet vWD_lsColorText = new WDChaineU();
			WDObjet vWD_lsColorProgress = new WDChaineU();
			WDObjet vWD_lnShowTimer = new WDEntier4();
			WDObjet vWD_lnShowCycles = new WDEntier4();
			WDObjet vWD_lnShowPhase = new WDEntier4();
			WDObjet vWD_lnVibrEnd = new WDEntier4();
			WDObjet vWD_lsConfig = new WDChaineU();
			WDObjet vWD__lExecuteJS = new WDChaineU();

			try {
				//*** Paramètres
				vWD_lnInspMS.setValeur(6000);
				// With the 2000 ms hold, t = 7000 lies between 6000 and 8000, so the phase is
				// pauseInspir at progress 0.5 and the cursor waits at the top of the track.
				vWD_lnPauseInspMS.setValeur(2000);
				vWD_lnExpMS.setValeur(6000);
				vWD_lnPauseExpMS.setValeur(0);
				// The total is trimmed down to whole cycles, never rounded up; if one cycle were
				// longer than this duration the script would still run one full cycle.
				vWD_lnDureeMS.setValeur(300000);     // 5 minutes

				// In this script the cursor centre runs the full track height without inset, from
				// offsetY + trackH at the bottom to offsetY at the top; the radius is half of 150
				// with a minimum of 6.
				vWD_lnCursorSize.setValeur(150);
				// The capsule is 180 wide and centred; its end radius is 90 whenever the track is
				// taller than it is wide.
				vWD_lnTrackWidth.setValeur(180);
				vWD_lnTrackHeight.setValeur(0.9);
				// The requested glow radius is 150 × 2.4 = 360, clamped to 0.95 of the smallest
				// distance from the cursor centre to the view's edges, not the track's, with a
				// floor of 8.
				vWD_lnGlowInt.setValeur(2.4);
				vWD_lnGlowSpreadX.setValeur(250);
				vWD_lnGlowSpreadY.setValeur(150);
				// Easing here blends toward the cosine curve −(cos πt − 1) / 2: at t = 0.25 that
				// curve gives about 0.146, so the cursor uses 0.25 + (0.146 − 0.25) × 0.15 ≈
				// 0.234.
				vWD_lnEasingAmt.setValeur(0.15);

				// A fixed palette written as quoted strings. The cursor keeps colorCursor while
				// breathing and switches to colorPause during holds; colorInspir and colorExpir
				// tint the fading zones in the top and bottom quarters of the track and colour the
				// matching phase labels.
				vWD_lsColorBg.setValeur("#0B0B0F");
				vWD_lsColorTrack.setValeur("#1A1525");
				vWD_lsColorCursor.setValeur("#FF2D55");
				vWD_lsColorInspir.setValeur("#5E5CE6");
				vWD_lsColorExpir.setValeur("#30D158");
				vWD_lsColorPause.setValeur("#FFD60A");
				vWD_lsColorText.setValeur("#F5F5F7");
				vWD_lsColorProgress.setValeur("#FF2D55");

				// All four flags are sent explicitly. The script's own default for vibrateEnd is
				// 1, so the 0 here is what keeps the end vibration off; the phase label texts
				// INSPIR, RETENIR, EXPIR and PAUSE are fixed in this script rather than taken from
				// the settings.
				vWD_lnShowTimer.setValeur(1);
				vWD_lnShowCycles.setValeur(1);
				vWD_lnShowPhase.setValeur(1);
				// When elapsed reaches the trimmed duration the script shows SESSION TERMINEE,
				// stops asking for frames and calls stop() 2000 ms later, removing its container.
				// If Checktiming is polling, it ends at the first FINISHED or CLOSED answer.
				vWD_lnVibrEnd.setValeur(0);

				// Convertir les décimaux en chaînes avec point (fix locale FR)
				vWD_lsTrackHeight.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnTrackHeight), new WDChaineU(","), new WDChaineU(".")));
				vWD_lsGlowInt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnGlowInt), new WDChaineU(","), new WDChaineU(".")));
				// Percent signs in the template below are doubled for chaineConstruit, as in init;
				// only %1 is replaced, by the JSON.
				vWD_lsEasingAmt.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(vWD_lnEasingAmt), new WDChaineU(","), new WDChaineU(".")));

				// Construire le JSON
				vWD_lsConfig.setValeur(
						new WDChaineU("{\"inspirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnInspMS))
						.opPlus(",\"pauseInspirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnPauseInspMS))
						.opPlus(",\"expirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnExpMS))
						.opPlus(",\"pauseExpirMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnPauseExpMS))
						.opPlus(",\"dureeMs\":").opPlus(new WDChaineU("").opPlus(vWD_lnDureeMS))
						.opPlus(",\"cursorSize\":").opPlus(new WDChaineU("").opPlus(vWD_lnCursorSize))
						.opPlus(",\"trackWidth\":").opPlus(new WDChaineU("").opPlus(vWD_lnTrackWidth))
						.opPlus(",\"trackHeight\":").opPlus(vWD_lsTrackHeight)
						.opPlus(",\"glowIntensity\":").opPlus(vWD_lsGlowInt)
						.opPlus(",\"glowSpreadX\":").opPlus(new WDChaineU("").opPlus(vWD_lnGlowSpreadX))
						.opPlus(",\"glowSpreadY\":").opPlus(new WDChaineU("").opPlus(vWD_lnGlowSpreadY))
						.opPlus(",\"easingAmount\":").opPlus(vWD_lsEasingAmt)
						.opPlus(",\"colorBg\":\"").opPlus(vWD_lsColorBg).opPlus("\"")
						.opPlus(",\"colorTrack\":\"").opPlus(vWD_lsColorTrack).opPlus("\"")
						.opPlus(",\"colorCursor\":\"").opPlus(vWD_lsColorCursor).opPlus("\"")
						.opPlus(",\"colorInspir\":\"").opPlus(vWD_lsColorInspir).opPlus("\"")
						.opPlus(",\"colorExpir\":\"").opPlus(vWD_lsColorExpir).opPlus("\"")
						.opPlus(",\"colorPause\":\"").opPlus(vWD_lsColorPause).opPlus("\"")
						.opPlus(",\"colorText\":\"").opPlus(vWD_lsColorText).opPlus("\"")
						.opPlus(",\"colorProgress\":\"").opPlus(vWD_lsColorProgress).opPlus("\"")
						.opPlus(",\"showTimer\":").opPlus(new WDChaineU("").opPlus(vWD_lnShowTimer))
						.opPlus(",\"showCycles\":").opPlus(new WDChaineU("").opPlus(vWD_lnShowCycles))
						.opPlus(",\"showPhase\":").opPlus(new WDChaineU("").opPlus(vWD_lnShowPhase))
						.opPlus(",\"vibrateEnd\":").opPlus(new WDChaineU("").opPlus(vWD_lnVibrEnd))
						.opPlus("}")
				);

				// %1 reçoit la config JSON
				vWD__lExecuteJS.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU(

						"(function(){\r\n"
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
								+"// Track capsule + dégradé\r\n"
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
				), new String[]{vWD_lsConfig.getString()}).getString());

				// This V2.3 script calls stop() on any guide already flagged as running, then
				// builds its own container and starts timing at once. It has no countdown and no
				// READY state. The object it puts in window.__BREATH_GUIDE__ has only running,
				// cfg, state, start, getStatus and stop. Its start restarts a stopped guide, and its
				// getStatus answers RUNNING, FINISHED or CLOSED to the Checktiming poll.
				WDAPIHTML.executeJS(GWDFFEN_Guiderespiration1.this.mWD_HTM_Simple, vWD__lExecuteJS.getString());
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
	}
	/**
	 * The COMMENCER button, visible at start: a click calls start() on whichever object is in
	 * window.__BREATH_GUIDE__, and its callback hides the button and starts the Checktiming poll
	 * that later shows it again.
	 */
	class GWDBTN_curseur_go extends WDBouton {
		@Override
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre( GWDFFEN_Guiderespiration1.this.getWDFenetreThis() );
			super.setQuid(3000180629492669906L);
			super.setChecksum("881716565");
			super.setNom("BTN_curseur_go");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("COMMENCER");
			super.setMenuContextuelSysteme();
			super.setNote("", "");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(53, 331);
			super.setTailleInitiale(214, 52);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(5, 1000, 1000, 500, 1000, 0, false);
			super.setParamAccessibilite(false, "", "");
			super.setNumTab(5);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0, false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-13619152),creerPolice_GEN("Roboto", -13.0F, 2, 1, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8355712));
			super.setStyleLibelleSurvol(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-13619152),creerPolice_GEN("Roboto", -13.0F, 2, 1, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8355712));
			super.setStyleLibelleEnfonce(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-13619152),creerPolice_GEN("Roboto", -13.0F, 2, 1, 1.0F, 0.0F),0,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-8355712));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(27,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-10724260),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(27,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-10724260),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(27,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-10724260),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(27,GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-10724260),GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
			super.setImageFond("",1,0,2,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_Guiderespiration1.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		/**
		 * The callback is built and registered first, then passed as executeJS's third argument.
		 */
		@Override
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet vWD__lExecuteJS = new WDChaineU();
			WDProcedureInterne[] tabProcInterne = new WDProcedureInterne[] {
					new WDProcedureInterne()
					{
						@Override
						public String getNom() { return "ExécuteJS_Callback"; }

						@Override
						public void executer_void(WDObjet... aParams)
						{
							verifNbParametres(aParams.length, 2);
							fWD_executeJS_Callback(aParams[0], aParams[1]);
						}

						public void fWD_executeJS_Callback( WDObjet param_wd_ok, WDObjet param_wd_resultat )
						{
						initExecProcInterne();
						try
						{
						WDObjet vWD_lbOK = WDParametre.traiterParametre( param_wd_ok, 1, 1, 0 );
						WDObjet vWD_lsResult = WDParametre.traiterParametre( param_wd_resultat, 2, 16, 0 );

							try
							{
								// Any successful call hides the button and starts polling,
								// whatever string start() returned. After NO_GUIDE, the first poll
								// also answers NO_GUIDE, so the button reappears one poll later;
								// after COUNTDOWN_RUNNING or ALREADY_PLAYING the poll likewise
								// runs until the guide leaves those states.
								if (vWD_lbOK.getBoolean()) {
									GWDFFEN_Guiderespiration1.this.mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, false);
									//--- Démarre la vérification automatique toutes les 100ms
									GWDFFEN_Guiderespiration1.this.fWD_checktiming();
								} else {
									// A failed call keeps the button visible and schedules no
									// polling; the dialog shows the runtime's last error text.
									WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
								}
							}
							catch (WDErreurNonFatale e) {
								e.catch_GEN();
							}
							catch (WDException e) {
								e.catch_GEN();
							}
						}
						finally
						{
						finExecProcInterne();
						}
						}
					} };
			WDAppelContexte.getContexte().declarerProcedureInterne(tabProcInterne[0]);

			try {
				// start() returns COUNTDOWN_STARTED when countdownMs is above 0. It returns
				// STARTED when there is no countdown, and ALREADY_PLAYING or COUNTDOWN_RUNNING
				// when called twice. The V2.3 guide answers STARTED or ALREADY_PLAYING.
				vWD__lExecuteJS.setValeur("(function(){\r\n"
						+"if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.start) return \"NO_GUIDE\";\r\n"
						+"return window.__BREATH_GUIDE__.start();\r\n"
						+"})();");
				// The wrapper returns NO_GUIDE instead of calling start() when the page has no
				// guide object or the object has no start member.
				WDAPIHTML.executeJS(GWDFFEN_Guiderespiration1.this.mWD_HTM_Simple, vWD__lExecuteJS.getString(), tabProcInterne[0]);
			}
			catch (WDErreurNonFatale e) {
				e.catch_GEN();
			}
			catch (WDException e) {
				e.catch_GEN();
			}
		}
	}
}
