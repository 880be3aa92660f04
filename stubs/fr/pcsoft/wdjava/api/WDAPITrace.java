// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import android.util.Log;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDAPITrace
{
	public static final String TAG = "WDTrace";

	public static void trace(WDObjet valeur)
	{
		Log.i(TAG, valeur.getString());
	}
}
