// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** The activity of one window: opens the window and shows its controls. */
public abstract class WDActivite extends Activity
{
	private static Activity ms_activiteCourante;

	protected abstract WDFenetre getFenetre();

	public static Activity getActiviteCourante()
	{
		return ms_activiteCourante;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ms_activiteCourante = this;
		WDFenetre fenetre = getFenetre();
		fenetre.ouvrir(this);
		setTitle(fenetre.getTitre());
		LinearLayout disposition = new LinearLayout(this);
		disposition.setOrientation(LinearLayout.VERTICAL);
		for (WDChamp champ : fenetre.getChamps())
		{
			disposition.addView(champ.creerVue(this));
		}
		ScrollView defilement = new ScrollView(this);
		defilement.addView(disposition);
		setContentView(defilement);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ms_activiteCourante = this;
	}

	@Override
	protected void onDestroy()
	{
		getFenetre().fermer(this);
		super.onDestroy();
	}
}
