// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;

public class WDAPIDivers
{
	/** Ends the automatic procedure named "<window>.<procedure>". */
	public static void finAutomatismeProcedure(WDObjet nomProcedure)
	{
		WDProcExecutorTimer.getInstance().finAutomatismeProcedure(nomProcedure.getString());
	}
}
