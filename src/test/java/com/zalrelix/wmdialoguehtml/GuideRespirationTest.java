/*
 * Opens each breathing-guide window, FEN_Guiderespiration1 to 4, directly through Appli.ouvrir,
 * then checks palettes, page state and buttons. Palette checks read the shared table
 * GWDCPCOL_GUIDE3.vWD_tabPal, whose entries are GWDCPAL, and compare the drawn entry with the
 * window's sColor* globals and the page's cfg. The drawn index is taken from the newest trace.
 * Progress is followed through trace entries or, for window 4, through its vWD_Etat_Guide
 * variable, and waits go through Appli.attendreQue, which gives up after 30 s. Window 3 has no
 * fields, so only its activity and its name are checked.
 */
package com.zalrelix.wmdialoguehtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.zalrelix.wmdialoguehtml.wdgen.GWDCPAL;
import com.zalrelix.wmdialoguehtml.wdgen.GWDCPCOL_GUIDE3;
import com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration1;
import com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration3;
import com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Guiderespiration4;
import com.zalrelix.wmdialoguehtml.wdgen.GWDPWM_Dialogue_HTML;

import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

/** The breathing-guide windows, each started through its own activity. */
@RunWith(RobolectricTestRunner.class)
public class GuideRespirationTest
{
	/**
	 * Returns the messages only, in logging order, so the last entry is the newest.
	 */
	private static List<String> traces()
	{
		return ShadowLog.getLogsForTag(WDAPITrace.TAG).stream().map(trace -> trace.msg).collect(Collectors.toList());
	}

	/**
	 * findViewWithTag returns null for an unknown tag, so a wrong name fails here with
	 * NullPointerException.
	 */
	private static boolean affiche(Activity activite, String sChamp)
	{
		return Appli.champ(activite, sChamp).getVisibility() == View.VISIBLE;
	}

	/**
	 * Casts to TextView, so the field must be a view that shows text, such as a button.
	 */
	private static String libelle(Activity activite, String sChamp)
	{
		return ((TextView) Appli.champ(activite, sChamp)).getText().toString();
	}

	private static GWDPWM_Dialogue_HTML projet()
	{
		return GWDPWM_Dialogue_HTML.getInstance();
	}

	@Test
	public void guide1SOuvreAvecUnePaletteTiree() throws Exception
	{
		Appli.ouvrir("FEN_Guiderespiration1");
		GWDFFEN_Guiderespiration1 fenetre = projet().mWD_FEN_Guiderespiration1;
		// The table's occurrence count; its indexes run from 1 to that count, as the loop below
		// does.
		int nPalettes = GWDCPCOL_GUIDE3.vWD_tabPal.getProp(EWDPropriete.PROP_OCCURRENCE).getInt();
		Set<String> fonds = new HashSet<>();
		for (int i = 1; i <= nPalettes; i++)
		{
			fonds.add(GWDCPCOL_GUIDE3.vWD_tabPal.get(i).checkType(GWDCPAL.class).mWD_Bg.getString());
		}
		assertEquals(11, nPalettes);
		// Eleven distinct backgrounds over eleven palettes means that no two palettes share a
		// background.
		assertEquals(11, fonds.size());
		// The window traces the index of the palette it drew, so the newest trace parses as that
		// index.
		int nTiree = Integer.parseInt(traces().get(traces().size() - 1));
		GWDCPAL palette = GWDCPCOL_GUIDE3.vWD_tabPal.get(nTiree).checkType(GWDCPAL.class);
		// The drawn palette must reach the window's globals and the page's cfg.colorBg, and the
		// guide must be READY before any start.
		assertEquals(palette.mWD_Bg.getString(), fenetre.vWD_sColorBg.getString());
		assertEquals(palette.mWD_Progress.getString(), fenetre.vWD_sColorProgress.getString());
		assertEquals("READY", Appli.js(fenetre.mWD_HTM_Simple, "window.__BREATH_GUIDE__.getStatus()"));
		assertEquals(palette.mWD_Bg.getString(), Appli.js(fenetre.mWD_HTM_Simple, "window.__BREATH_GUIDE__.cfg.colorBg"));
	}

	@Test
	public void guide1ChangerLeTheme() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration1");
		WDChampHTML champ = projet().mWD_FEN_Guiderespiration1.mWD_HTM_Simple;
		String sCouleurs = "document.body.style.color + ' / ' + document.body.style.backgroundColor";
		// Same theme toggle as in FEN_AppelJavascript: white on rgb(42, 41, 47) first, then
		// rgb(33, 33, 33) on white.
		Appli.cliquer(activite, "BTN_RécupèreValeur");
		assertEquals("rgb(255, 255, 255) / rgb(42, 41, 47)", Appli.js(champ, sCouleurs));
		Appli.cliquer(activite, "BTN_RécupèreValeur");
		assertEquals("rgb(33, 33, 33) / rgb(255, 255, 255)", Appli.js(champ, sCouleurs));
	}

	@Test
	public void guide1CommencerSuitLeGuideJusquALArret() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration1");
		WDChampHTML champ = projet().mWD_FEN_Guiderespiration1.mWD_HTM_Simple;
		// Right after the click, the page already reports COUNTDOWN and the go button is hidden.
		// The COUNTDOWN and RUNNING trace entries arrive later.
		Appli.cliquer(activite, "BTN_curseur_go");
		assertFalse(affiche(activite, "BTN_curseur_go"));
		assertEquals("COUNTDOWN", Appli.js(champ, "window.__BREATH_GUIDE__.getStatus()"));
		assertTrue(Appli.attendreQue(() -> traces().contains("COUNTDOWN")));
		assertTrue(Appli.attendreQue(() -> traces().contains("RUNNING")));
		assertFalse(affiche(activite, "BTN_curseur_go"));
		// The guide is stopped from the page, not from a window button, and the go button must
		// still come back. No trace in the next 500 ms shows that tracing stopped too.
		Appli.js(champ, "window.__BREATH_GUIDE__.stop()");
		assertTrue(Appli.attendreQue(() -> affiche(activite, "BTN_curseur_go")));
		int nTraces = traces().size();
		Appli.attendre(500);
		assertEquals(nTraces, traces().size());
	}

	@Test
	public void guide1LesBoutonsMasquesFonctionnent() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration1");
		WDChampHTML champ = projet().mWD_FEN_Guiderespiration1.mWD_HTM_Simple;
		// This button is hidden, yet it still responds, because performClick works on a hidden
		// view.
		assertFalse(affiche(activite, "BTN_RécupèreValeur1"));
		Appli.cliquer(activite, "BTN_RécupèreValeur1");
		assertEquals("true", Appli.js(champ, "window.__ANIM_NEURAL__.running"));
		// Each click adds 10 bpm: 60 after the first, 70 after the second.
		Appli.cliquer(activite, "BTN_RécupèreValeur4");
		assertEquals("60", Appli.js(champ, "window.__ANIM_NEURAL__.hr.bpm"));
		Appli.cliquer(activite, "BTN_RécupèreValeur4");
		assertEquals("70", Appli.js(champ, "window.__ANIM_NEURAL__.hr.bpm"));
		Appli.cliquer(activite, "BTN_RécupèreValeur3");
		// Button 3 puts the guide in the page; the check reads its track width, 180, and that
		// start is a function.
		assertEquals("180 / function", Appli.js(champ, "window.__BREATH_GUIDE__.cfg.trackWidth + ' / ' + typeof window.__BREATH_GUIDE__.start"));
	}

	@Test
	public void guide2ThemeAnimationEtFrequence() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration2");
		WDChampHTML champ = projet().mWD_FEN_Guiderespiration2.mWD_HTM_Simple;
		// Window 2 shows the labels that stay hidden in window 1.
		assertEquals("Animation neuronale / FC +10", libelle(activite, "BTN_RécupèreValeur1") + " / " + libelle(activite, "BTN_RécupèreValeur4"));
		Appli.cliquer(activite, "BTN_RécupèreValeur");
		assertEquals("rgb(255, 255, 255) / rgb(42, 41, 47)", Appli.js(champ, "document.body.style.color + ' / ' + document.body.style.backgroundColor"));
		Appli.cliquer(activite, "BTN_RécupèreValeur1");
		Appli.cliquer(activite, "BTN_RécupèreValeur4");
		assertEquals("60", Appli.js(champ, "window.__ANIM_NEURAL__.hr.bpm"));
		Appli.cliquer(activite, "BTN_RécupèreValeur4");
		assertEquals("70", Appli.js(champ, "window.__ANIM_NEURAL__.hr.bpm"));
	}

	@Test
	public void guide2CommencerSansGuideSArreteAuPremierSuivi() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration2");
		// With no guide in the page, go is hidden at first. The first follow-up traces NO_GUIDE
		// and shows go again, and nothing is traced afterwards.
		Appli.cliquer(activite, "BTN_curseur_go");
		assertFalse(affiche(activite, "BTN_curseur_go"));
		assertTrue(Appli.attendreQue(() -> affiche(activite, "BTN_curseur_go")));
		assertEquals("NO_GUIDE", traces().get(traces().size() - 1));
		int nTraces = traces().size();
		Appli.attendre(500);
		assertEquals(nTraces, traces().size());
	}

	@Test
	public void guide2CommencerRelanceLeGuideEtSuitSonEtat() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration2");
		WDChampHTML champ = projet().mWD_FEN_Guiderespiration2.mWD_HTM_Simple;
		// Button 3 installs the guide, and the guide is stopped at once, so go starts it again
		// from idle.
		Appli.cliquer(activite, "BTN_RécupèreValeur3");
		Appli.js(champ, "window.__BREATH_GUIDE__.stop()");
		Appli.cliquer(activite, "BTN_curseur_go");
		assertEquals("true", Appli.js(champ, "window.__BREATH_GUIDE__.running"));
		assertTrue(Appli.attendreQue(() -> traces().contains("RUNNING")));
		assertFalse(affiche(activite, "BTN_curseur_go"));
		Appli.js(champ, "window.__BREATH_GUIDE__.stop()");
		assertTrue(Appli.attendreQue(() -> affiche(activite, "BTN_curseur_go")));
		// Stopping a running guide must end with a CLOSED trace.
		assertEquals("CLOSED", traces().get(traces().size() - 1));
	}

	@Test
	public void guide3SOuvre() throws Exception
	{
		assertTrue(Appli.ouvrir("FEN_Guiderespiration3") instanceof GWDFFEN_Guiderespiration3.WDActiviteFenetre);
		assertEquals("FEN_Guiderespiration3", projet().mWD_FEN_Guiderespiration3.getNom());
	}

	private static String z(WDChampHTML champ)
	{
		// z is read from the JSON that getInfo returns, and it comes back as text through js.
		return Appli.js(champ, "JSON.parse(window.__BREATH_GUIDE__.getInfo()).z");
	}

	@Test
	public void guide4SOuvreAvecLeGuideV27() throws Exception
	{
		Appli.ouvrir("FEN_Guiderespiration4");
		GWDFFEN_Guiderespiration4 fenetre = projet().mWD_FEN_Guiderespiration4;
		// As in window 1, the newest trace holds the index of the drawn palette.
		int nTiree = Integer.parseInt(traces().get(traces().size() - 1));
		assertEquals(GWDCPCOL_GUIDE3.vWD_tabPal.get(nTiree).checkType(GWDCPAL.class).mWD_Bg.getString(), fenetre.vWD_sColorBg.getString());
		assertEquals("READY", Appli.js(fenetre.mWD_HTM_Simple, "window.__BREATH_GUIDE__.getStatus()"));
		// Besides the common status calls, window 4's guide exposes setZ.
		assertEquals("function", Appli.js(fenetre.mWD_HTM_Simple, "typeof window.__BREATH_GUIDE__.setZ"));
	}

	@Test
	public void guide4CommencerSuitLaSeanceJusquALaFin() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration4");
		GWDFFEN_Guiderespiration4 fenetre = projet().mWD_FEN_Guiderespiration4;
		Appli.cliquer(activite, "BTN_curseur_go");
		// Starting sets z to 0.9, and the next test shows BTN_Simple setting it back to 0.
		assertEquals("0.9", z(fenetre.mWD_HTM_Simple));
		assertTrue(traces().contains("COUNTDOWN_STARTED"));
		// After the start, the guide keeps a function under __oldGetStatus.
		assertEquals("function", Appli.js(fenetre.mWD_HTM_Simple, "typeof window.__BREATH_GUIDE__.__oldGetStatus"));
		// vWD_Etat_Guide follows the page: RUNNING hides go, FINISHED shows it again, and then
		// nothing is traced for 500 ms.
		assertTrue(Appli.attendreQue(() -> fenetre.vWD_Etat_Guide.getString().equals("RUNNING")));
		assertFalse(affiche(activite, "BTN_curseur_go"));
		assertTrue(Appli.attendreQue(() -> fenetre.vWD_Etat_Guide.getString().equals("FINISHED")));
		assertTrue(affiche(activite, "BTN_curseur_go"));
		int nTraces = traces().size();
		Appli.attendre(500);
		assertEquals(nTraces, traces().size());
		// Once the session has finished, On/Off closes the activity. The two tests below show that
		// during a session or a countdown it only stops the guide.
		Appli.cliquer(activite, "BTN_On_Off");
		assertTrue(activite.isFinishing());
	}

	@Test
	public void guide4BoutonSimpleRemetZAZero() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration4");
		Appli.cliquer(activite, "BTN_curseur_go");
		Appli.cliquer(activite, "BTN_Simple");
		assertEquals("0", z(projet().mWD_FEN_Guiderespiration4.mWD_HTM_Simple));
	}

	@Test
	public void guide4StopperPendantLaSeanceGardeLaFenetre() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration4");
		GWDFFEN_Guiderespiration4 fenetre = projet().mWD_FEN_Guiderespiration4;
		Appli.cliquer(activite, "BTN_curseur_go");
		assertTrue(Appli.attendreQue(() -> fenetre.vWD_Etat_Guide.getString().equals("RUNNING")));
		Appli.cliquer(activite, "BTN_On_Off");
		// playing is false, so the session has stopped while the window stays open.
		assertEquals("false", Appli.js(fenetre.mWD_HTM_Simple, "window.__BREATH_GUIDE__.playing"));
		assertTrue(affiche(activite, "BTN_curseur_go"));
		assertFalse(activite.isFinishing());
		int nTraces = traces().size();
		Appli.attendre(500);
		assertEquals(nTraces, traces().size());
	}

	@Test
	public void guide4StopperPendantLeDecompteGardeLaFenetre() throws Exception
	{
		Activity activite = Appli.ouvrir("FEN_Guiderespiration4");
		GWDFFEN_Guiderespiration4 fenetre = projet().mWD_FEN_Guiderespiration4;
		Appli.cliquer(activite, "BTN_curseur_go");
		// The state variable is empty until the first status reaches the window, and that first
		// status must be COUNTDOWN.
		assertTrue(Appli.attendreQue(() -> !fenetre.vWD_Etat_Guide.getString().isEmpty()));
		assertEquals("COUNTDOWN", fenetre.vWD_Etat_Guide.getString());
		assertFalse(affiche(activite, "BTN_curseur_go"));
		Appli.cliquer(activite, "BTN_On_Off");
		// Stopping during the countdown puts the guide back to READY, so go can start it again.
		assertEquals("READY", Appli.js(fenetre.mWD_HTM_Simple, "window.__BREATH_GUIDE__.getStatus()"));
		assertTrue(affiche(activite, "BTN_curseur_go"));
		assertFalse(activite.isFinishing());
	}
}
