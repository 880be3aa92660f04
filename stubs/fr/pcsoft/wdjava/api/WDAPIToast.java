// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import android.widget.Toast;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;

public class WDAPIToast
{
	public static void toastAffiche(WDObjet texte)
	{
		Toast.makeText(WDActivite.getActiviteCourante(), texte.getString(), Toast.LENGTH_SHORT).show();
	}
}
