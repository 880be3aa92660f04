// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Intent;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre
{
	/** Starts the window's own activity, its nested class WDActiviteFenetre. */
	public static void ouvre(Activity depuis, WDFenetre fenetre) throws ClassNotFoundException
	{
		depuis.startActivity(new Intent(depuis, Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre")));
	}

	public static void ouvreFille(WDFenetre fenetre)
	{
		try
		{
			ouvre(WDActivite.getActiviteCourante(), fenetre);
		}
		catch (ClassNotFoundException e)
		{
			throw new WDErreurNonFatale("La fenêtre " + fenetre.getNom() + " n'a pas d'activité.");
		}
	}

	/** Closes the window whose code runs. */
	public static void ferme()
	{
		WDAppelContexte.getContexte().getFenetre().getActivite().finish();
	}
}
