// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class WDAPIHTML
{
	public static void executeJS(WDChampHTML champ, String sScript)
	{
		champ.executerJS(sScript, null);
	}

	/** Runs the script, then calls back the procedure with (success, result) on the main thread. */
	public static void executeJS(WDChampHTML champ, String sScript, WDProcedureInterne procedureRetour)
	{
		champ.executerJS(sScript, procedureRetour);
	}
}
