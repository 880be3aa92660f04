// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.WDActivite;

public class WDAPIDialogue
{
	public static void info(String sMessage)
	{
		new AlertDialog.Builder(WDActivite.getActiviteCourante()).setMessage(sMessage).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void erreur(String sMessage)
	{
		new AlertDialog.Builder(WDActivite.getActiviteCourante()).setTitle("Erreur").setMessage(sMessage).setPositiveButton(android.R.string.ok, null).show();
	}
}
