/*
 * Checks the app's entry path through Appli. Each test relaunches the app from its launcher intent
 * and checks the home activity's class, title and buttons. It then clicks each button and follows
 * the activity that the home activity started, checking that activity's class, title and main HTML
 * field.
 */
package com.zalrelix.wmdialoguehtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_Accueil;
import com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelJavascript;
import com.zalrelix.wmdialoguehtml.wdgen.GWDFFEN_AppelWLangage;

/** Start: the launcher opens the home window, whose two buttons open their windows. */
@RunWith(RobolectricTestRunner.class)
public class AccueilTest
{
	@Test
	public void leLanceurOuvreLAccueilAvecSesDeuxBoutons()
	{
		Activity accueil = Appli.demarrer();
		assertTrue(accueil instanceof GWDFFEN_Accueil.WDActiviteFenetre);
		assertEquals("Dialogue HTML", accueil.getTitle());
		// Fields are looked up by view tag through Appli.champ, so these strings must match the
		// tags exactly, accents included.
		assertEquals(View.VISIBLE, Appli.champ(accueil, "BTN_Appel_de_procédure_JavaScript_en_WLangage").getVisibility());
		assertEquals(View.VISIBLE, Appli.champ(accueil, "BTN_Appel_de_procédure_WLangage_depuis_un_champ_HTML").getVisibility());
	}

	@Test
	public void chaqueBoutonOuvreSaFenetre()
	{
		Activity accueil = Appli.demarrer();
		Appli.cliquer(accueil, "BTN_Appel_de_procédure_JavaScript_en_WLangage");
		Activity appelJavascript = Appli.suivre(accueil);
		assertTrue(appelJavascript instanceof GWDFFEN_AppelJavascript.WDActiviteFenetre);
		assertEquals("Appel de code Javascript", appelJavascript.getTitle());
		assertEquals(View.VISIBLE, Appli.champ(appelJavascript, "HTM_Simple").getVisibility());

		// The second click is made on the home activity again, so suivre reads the next intent
		// that home started, not one from the window opened just before.
		Appli.cliquer(accueil, "BTN_Appel_de_procédure_WLangage_depuis_un_champ_HTML");
		Activity appelWLangage = Appli.suivre(accueil);
		assertTrue(appelWLangage instanceof GWDFFEN_AppelWLangage.WDActiviteFenetre);
		assertEquals("Appel de procédure WLangage", appelWLangage.getTitle());
		assertEquals(View.VISIBLE, Appli.champ(appelWLangage, "HTM_Bouton").getVisibility());
	}
}
