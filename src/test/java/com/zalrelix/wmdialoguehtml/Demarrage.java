package com.zalrelix.wmdialoguehtml;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: mvn -q test -Dtest=Demarrage [-Dfenetre=NAME]. Launches the app as a device
 * would and prints the window it shows, then, with -Dfenetre, that registered window.
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage
{
	@Test
	public void demarrer() throws Exception
	{
		afficher(Appli.demarrer());
		String sFenetre = System.getProperty("fenetre", "");
		if (!sFenetre.isEmpty())
		{
			afficher(Appli.ouvrir(sFenetre));
		}
	}

	private static void afficher(Activity activite)
	{
		System.out.println("Fenêtre « " + activite.getTitle() + " » (" + activite.getClass().getName() + ")");
		ViewGroup champs = (ViewGroup) ((ViewGroup) activite.findViewById(android.R.id.content)).getChildAt(0);
		champs = (ViewGroup) champs.getChildAt(0);
		for (int i = 0; i < champs.getChildCount(); i++)
		{
			View champ = champs.getChildAt(i);
			System.out.println("  " + champ.getTag() + " : " + champ.getClass().getSimpleName()
					+ (champ instanceof TextView ? " « " + ((TextView) champ).getText() + " »" : "")
					+ (champ.getVisibility() == View.VISIBLE ? ", affiché" : ", masqué"));
		}
	}
}
