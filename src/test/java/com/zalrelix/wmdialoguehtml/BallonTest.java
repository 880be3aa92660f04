/*
 * Drives the window FEN_ballon through its own activity and through its page's window.__BART__
 * object. ouvrir starts the activity and polls the page until getInfo reports uiReady, so every
 * test calls it first; commencer then pins Math.random and presses START. Results are read from
 * three sources: the trace log under WDAPITrace.TAG, button visibility, and the message of the
 * latest alert dialog. Some tests replace or delete page functions through Appli.js to reach the
 * error branches.
 */
package com.zalrelix.wmdialoguehtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.stream.Collectors;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.zalrelix.wmdialoguehtml.wdgen.GWDPWM_Dialogue_HTML;

import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

/** The balloon task FEN_ballon, started through its own activity. */
@RunWith(RobolectricTestRunner.class)
public class BallonTest
{
	/**
	 * Set by ouvrir; affiche reads it, so ouvrir must run before any visibility check.
	 */
	private Activity m_activite;

	private static List<String> traces()
	{
		// ShadowLog keeps entries in logging order, so the last element is the newest trace.
		return ShadowLog.getLogsForTag(WDAPITrace.TAG).stream().map(trace -> trace.msg).collect(Collectors.toList());
	}

	private static String derniereTrace()
	{
		// Throws IndexOutOfBoundsException when nothing has been traced yet, since size() - 1 is
		// then -1.
		return traces().get(traces().size() - 1);
	}

	private static WDChampHTML champ()
	{
		return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_ballon.mWD_HTM_Simple;
	}

	private boolean affiche(String sChamp)
	{
		return Appli.champ(m_activite, sChamp).getVisibility() == View.VISIBLE;
	}

	private void ouvrir() throws Exception
	{
		m_activite = Appli.ouvrir("FEN_ballon");
		// The !! forces a boolean, so js returns the text "true" or "false". The value stays false
		// until __BART__, its getInfo and the uiReady flag all exist, and attendreQue gives up
		// after 30 s.
		assertTrue(Appli.attendreQue(() -> "true".equals(Appli.js(champ(), "!!(window.__BART__ && window.__BART__.getInfo && JSON.parse(window.__BART__.getInfo()).uiReady)"))));
	}

	/** START, then the countdown; no balloon of the session bursts before its last pump. */
	private void commencer()
	{
		// Math.random is replaced before START, so every random draw of the session sees 0.
		Appli.js(champ(), "Math.random = function(){ return 0; }");
		Appli.cliquer(m_activite, "BTN_Bart_Start");
		// Pump is shown only after the countdown, so waiting for it means the session is running.
		assertTrue(Appli.attendreQue(() -> affiche("BTN_Bart_Pump")));
	}

	@Test
	public void lOuvertureMetEnPlaceLaTache() throws Exception
	{
		ouvrir();
		assertTrue(affiche("HTM_Simple"));
		JSONObject cfg = new JSONObject(Appli.js(champ(), "JSON.stringify(window.__BART__.cfg)"));
		assertEquals(10, cfg.getInt("nbTrials"));
		assertEquals(128, cfg.getInt("maxPumps"));
		assertEquals(5, cfg.getInt("rewardCents"));
		String sSujet = cfg.getString("subjectId");
		assertTrue(sSujet, sSujet.matches("S\\d+"));
		// For example, S1001 parses to 1001, the low end of the accepted range 1001..10000.
		int nSujet = Integer.parseInt(sSujet.substring(1));
		assertTrue(sSujet, nSujet >= 1001 && nSujet <= 10000);
	}

	@Test
	public void startLanceLeDecompteEtSuitLaTache() throws Exception
	{
		ouvrir();
		Appli.cliquer(m_activite, "BTN_Bart_Start");
		// Two spaces separate the button's label from the status that the page returns.
		assertEquals("Start  COUNTDOWN_STARTED", derniereTrace());
		// During the countdown, all three buttons are hidden.
		assertFalse(affiche("BTN_Bart_Start"));
		assertFalse(affiche("BTN_Bart_Pump"));
		assertFalse(affiche("BTN_Bart_Collect"));
		// Later traces are JSON text with a status field, and COUNTDOWN must be seen before
		// RUNNING.
		assertTrue(Appli.attendreQue(() -> derniereTrace().contains("\"status\":\"COUNTDOWN\"")));
		assertTrue(Appli.attendreQue(() -> derniereTrace().contains("\"status\":\"RUNNING\"")));
		// Visibility is checked only after another 200 ms of clock and looper time past the
		// RUNNING trace.
		Appli.attendre(200);
		assertTrue(affiche("BTN_Bart_Pump"));
		assertTrue(affiche("BTN_Bart_Collect"));
		assertFalse(affiche("BTN_Bart_Start"));
	}

	@Test
	public void gonflerEtEncaisser() throws Exception
	{
		ouvrir();
		commencer();
		// A Collect before any pump is refused with NO_PUMP_YET, and the session goes on, so the
		// pump that follows still succeeds.
		Appli.cliquer(m_activite, "BTN_Bart_Collect");
		assertTrue(traces().contains("Collect  NO_PUMP_YET"));
		Appli.cliquer(m_activite, "BTN_Bart_Pump");
		assertTrue(traces().contains("Pump  PUMPED"));
		Appli.cliquer(m_activite, "BTN_Bart_Collect");
		assertTrue(traces().contains("Collect  COLLECTED"));
	}

	@Test
	public void stopRemetLaTacheAuRepos() throws Exception
	{
		ouvrir();
		commencer();
		Appli.cliquer(m_activite, "BTN_Bart_Stop");
		// After the Stop button, the page's stop() answers STOPPED_READY.
		assertEquals("STOPPED_READY", Appli.js(champ(), "window.__BART__.stop()"));
		assertTrue(affiche("BTN_Bart_Start"));
		assertFalse(affiche("BTN_Bart_Pump"));
		assertFalse(affiche("BTN_Bart_Collect"));
		// No new trace within 500 ms shows that stopping also ended the periodic tracing.
		int nTraces = traces().size();
		Appli.attendre(500);
		assertEquals(nTraces, traces().size());
	}

	@Test
	public void stopEntreDeuxEssaisAnnuleLEssaiSuivant() throws Exception
	{
		ouvrir();
		commencer();
		Appli.cliquer(m_activite, "BTN_Bart_Pump");
		Appli.cliquer(m_activite, "BTN_Bart_Collect");
		// Stop comes right after a collect, followed by a 1.2 s wait, so a trial that follows the
		// collect must not start. A fresh START must then still give COUNTDOWN_STARTED as the
		// latest trace.
		Appli.cliquer(m_activite, "BTN_Bart_Stop");
		Appli.attendre(1200);
		Appli.cliquer(m_activite, "BTN_Bart_Start");
		assertEquals("Start  COUNTDOWN_STARTED", derniereTrace());
	}

	@Test
	public void scoreMontreLesResultatsJoues() throws Exception
	{
		ouvrir();
		commencer();
		for (int i = 0; i < 3; i++)
		{
			Appli.cliquer(m_activite, "BTN_Bart_Pump");
		}
		Appli.cliquer(m_activite, "BTN_Bart_Collect");
		Appli.cliquer(m_activite, "BTN_Bart_Scoring");
		String sMessage = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// With random pinned to 0, three pumps and a collect give one trial, collected and not
		// burst. At rewardCents 5, that is 3 × 5 = 15 cents, shown as $0.15. Lines end in CRLF.
		assertTrue(sMessage, sMessage.startsWith("RESULTATS BART\r\n\r\nEssais : 1\r\n  encaisses : 1\r\n  eclates   : 0\r\n"));
		assertTrue(sMessage, sMessage.contains("Pompages moyens ajustes : 3\r\n"));
		assertTrue(sMessage, sMessage.contains("Taux d explosion        : 0\r\n"));
		assertTrue(sMessage, sMessage.contains("Gains totaux : $0.15\r\n"));
		// Only the label of the norms line is checked, not its numbers.
		assertTrue(sMessage, sMessage.contains("Normes : M="));
	}

	@Test
	public void scoreSansTacheLeDit() throws Exception
	{
		ouvrir();
		// Deleting __BART__ reaches the window's branch for missing data.
		Appli.js(champ(), "delete window.__BART__");
		Appli.cliquer(m_activite, "BTN_Bart_Scoring");
		assertEquals("Pas de donnees BART disponibles.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void scoreEnEchecMontreLErreur() throws Exception
	{
		ouvrir();
		// A getScoring that throws must show the error's message in the dialog.
		Appli.js(champ(), "window.__BART__.getScoring = function(){ throw new Error('tableau des scores illisible'); }");
		Appli.cliquer(m_activite, "BTN_Bart_Scoring");
		String sMessage = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(sMessage, sMessage.contains("tableau des scores illisible"));
	}
}
