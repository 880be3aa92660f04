// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A label, shown as a TextView with its text. */
public class WDLibelle extends WDChamp
{
	@Override
	protected View creerVueChamp(Context contexte)
	{
		TextView vue = new TextView(contexte);
		vue.setText(getLibelle());
		return vue;
	}
}
