/*
 * Opens FEN_AppelWLangage and FEN_AppelJavascript as a user does, through the home window's
 * buttons, and checks both directions of the HTML field. In one direction, page buttons call a
 * WLangage procedure, which is seen as toasts. In the other, window buttons run JavaScript in the
 * page, seen through Appli.js reads, the trace log and the latest alert dialog. The page state
 * read back lives in document.body styles and window.__ANIM_NET__.
 */
package com.zalrelix.wmdialoguehtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.zalrelix.wmdialoguehtml.wdgen.GWDPWM_Dialogue_HTML;

import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

/** The HTML field: FEN_AppelWLangage and FEN_AppelJavascript, from the home window's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ChampHTMLTest
{
	/**
	 * Each call restarts the app through Appli.demarrer, which destroys the activities left by an
	 * earlier open.
	 */
	private Activity ouvrirDepuisAccueil(String sBouton)
	{
		Activity accueil = Appli.demarrer();
		Appli.cliquer(accueil, sBouton);
		return Appli.suivre(accueil);
	}

	private WDChampHTML champAppelJavascript()
	{
		// The field is looked up again on every call rather than kept in a field of the test.
		return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_AppelJavascript.mWD_HTM_Simple;
	}

	private static String derniereInfo()
	{
		AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert has been shown, so a missing dialog fails the equals check
		// instead of throwing.
		return dialogue == null ? null : shadowOf(dialogue).getMessage().toString();
	}

	@Test
	public void lesBoutonsDeLaPageAppellentLaProcedure()
	{
		ouvrirDepuisAccueil("BTN_Appel_de_procédure_WLangage_depuis_un_champ_HTML");
		WDChampHTML champ = GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_AppelWLangage.mWD_HTM_Bouton;
		// Clicks the page's first button element from JavaScript, and the toast carries that
		// button's label; for example, index 0 gives Bouton 1.
		Appli.js(champ, "document.getElementsByTagName('button')[0].click()");
		assertEquals("Clic sur le bouton HTML : Bouton 1", ShadowToast.getTextOfLatestToast());
		Appli.js(champ, "document.getElementsByTagName('button')[1].click()");
		assertEquals("Clic sur le bouton HTML : Bouton 2", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leThemeDuChampSInverseAChaqueClic()
	{
		Activity fenetre = ouvrirDepuisAccueil("BTN_Appel_de_procédure_JavaScript_en_WLangage");
		String sCouleurs = "document.body.style.color + ' / ' + document.body.style.backgroundColor";
		// The theme toggles. The first click gives white text on rgb(42, 41, 47), and the second
		// returns to rgb(33, 33, 33) on white.
		Appli.cliquer(fenetre, "BTN_RécupèreValeur");
		assertEquals("rgb(255, 255, 255) / rgb(42, 41, 47)", Appli.js(champAppelJavascript(), sCouleurs));
		Appli.cliquer(fenetre, "BTN_RécupèreValeur");
		assertEquals("rgb(33, 33, 33) / rgb(255, 255, 255)", Appli.js(champAppelJavascript(), sCouleurs));
	}

	@Test
	public void chaqueBoutonPorteLeLibelleDeSonAction()
	{
		Activity fenetre = ouvrirDepuisAccueil("BTN_Appel_de_procédure_JavaScript_en_WLangage");
		// Each pair is a tag suffix and a label, and the empty suffix stands for
		// BTN_RécupèreValeur itself. Suffix 2 is not checked.
		String[][] tabLibelles = {{"", "Changer le thème"}, {"1", "Animation réseau"}, {"3", "Accélérer"}, {"4", "Ralentir"}, {"5", "Arrêter"}, {"6", "FC 50"}, {"7", "FC 150"}};
		for (String[] libelle : tabLibelles)
		{
			assertEquals(libelle[1], ((TextView) Appli.champ(fenetre, "BTN_RécupèreValeur" + libelle[0])).getText().toString());
		}
	}

	@Test
	public void lAnimationReseauDemarrePuisSeMetAJour()
	{
		Activity fenetre = ouvrirDepuisAccueil("BTN_Appel_de_procédure_JavaScript_en_WLangage");
		Appli.cliquer(fenetre, "BTN_RécupèreValeur1");
		List<ShadowLog.LogItem> traces = ShadowLog.getLogsForTag(WDAPITrace.TAG);
		// The configuration is traced as compact JSON, so key order and number formatting must
		// match exactly.
		assertEquals("{\"vmax\":0.18,\"linkDist\":170,\"mouseDist\":200,\"speedScale\":0.03,\"friction\":0.9985,\"nbMin\":55,\"nbMax\":180,\"areaDiv\":11000,\"alphaMax\":0.26}",
				traces.get(traces.size() - 1).msg);
		// The dialog reports a fresh start here, and a second click further down reports an update
		// instead.
		assertEquals("OK_ANIM_NETWORK_CFG_NO_DRIFT_CORNER", derniereInfo());
		assertEquals("true", Appli.js(champAppelJavascript(), "document.getElementById('__anim_network_canvas__') != null"));
		// tickCount is sampled, then must grow by more than 2 within 30 s, which shows that the
		// animation loop advances.
		int nTicks = Integer.parseInt(Appli.js(champAppelJavascript(), "window.__ANIM_NET__.tickCount"));
		assertTrue(Appli.attendreQue(() -> Integer.parseInt(Appli.js(champAppelJavascript(), "window.__ANIM_NET__.tickCount")) > nTicks + 2));
		Appli.cliquer(fenetre, "BTN_RécupèreValeur1");
		assertEquals("OK_ANIM_ALREADY_RUNNING_UPDATED_CFG", derniereInfo());
	}

	@Test
	public void accelererEtRalentirChangentLaVitesse()
	{
		Activity fenetre = ouvrirDepuisAccueil("BTN_Appel_de_procédure_JavaScript_en_WLangage");
		Appli.cliquer(fenetre, "BTN_RécupèreValeur3");
		// Accelerating before any animation has started leaves __ANIM_NET__ undefined.
		assertEquals("false", Appli.js(champAppelJavascript(), "!!window.__ANIM_NET__"));
		Appli.cliquer(fenetre, "BTN_RécupèreValeur1");
		Appli.cliquer(fenetre, "BTN_RécupèreValeur3");
		// 0.207 is 0.18 × 1.15. Slowing down once afterwards must bring vmax back to 0.18 within
		// 1e-9.
		assertEquals(0.207, Double.parseDouble(Appli.js(champAppelJavascript(), "window.__ANIM_NET__.cfg.vmax")), 1e-9);
		Appli.cliquer(fenetre, "BTN_RécupèreValeur4");
		assertEquals(0.18, Double.parseDouble(Appli.js(champAppelJavascript(), "window.__ANIM_NET__.cfg.vmax")), 1e-9);
	}

	@Test
	public void stopArreteLAnimationEtRetireLeCanevas()
	{
		Activity fenetre = ouvrirDepuisAccueil("BTN_Appel_de_procédure_JavaScript_en_WLangage");
		Appli.cliquer(fenetre, "BTN_RécupèreValeur1");
		Appli.cliquer(fenetre, "BTN_RécupèreValeur5");
		// After Stop, the object remains with running set to false, while its canvas is removed
		// from the document.
		assertEquals("false", Appli.js(champAppelJavascript(), "window.__ANIM_NET__.running"));
		assertEquals("true", Appli.js(champAppelJavascript(), "document.getElementById('__anim_network_canvas__') == null"));
	}

	@Test
	public void lesBoutonsDeFrequenceCardiaqueLaTransmettent()
	{
		Activity fenetre = ouvrirDepuisAccueil("BTN_Appel_de_procédure_JavaScript_en_WLangage");
		Appli.cliquer(fenetre, "BTN_RécupèreValeur1");
		Appli.cliquer(fenetre, "BTN_RécupèreValeur6");
		// js returns text, so bpm is compared with "50", not the number 50.
		assertEquals("50", Appli.js(champAppelJavascript(), "window.__ANIM_NET__.hr.bpm"));
		Appli.cliquer(fenetre, "BTN_RécupèreValeur7");
		assertEquals("150", Appli.js(champAppelJavascript(), "window.__ANIM_NET__.hr.bpm"));
	}
}
