// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.application;

import java.util.Properties;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.api.WDAPIFenetre;

/**
 * The launcher activity: creates the project, initialises its collections, opens the first
 * window that the compilation options name, and finishes.
 */
public abstract class WDAbstractLanceur extends Activity
{
	public abstract Class<? extends WDProjet> getClasseProjet();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			WDProjet projet = getClasseProjet().getDeclaredConstructor().newInstance();
			projet.initCollections();
			Properties options = new Properties();
			options.load(getAssets().open(projet.getNomFichierProperties(1)));
			WDAPIFenetre.ouvre(this, projet.getFenetre(options.getProperty("premiereFenetre")));
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Le projet n'a pas pu démarrer.", e);
		}
		finish();
	}
}
