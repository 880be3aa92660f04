// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIVM
{
	private static String ms_sErreurInfo = "";

	/** The message of the last error. */
	public static WDObjet erreurInfo()
	{
		return new WDChaineU(ms_sErreurInfo);
	}

	public static void setErreurInfo(String sMessage)
	{
		ms_sErreurInfo = sMessage;
	}

	public static void variableRAZ(WDObjet variable)
	{
		variable.razVariable();
	}
}
