// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;

/** A procedure declared inside another one, such as an ExécuteJS callback. */
public abstract class WDProcedureInterne
{
	public abstract String getNom();

	public abstract void executer_void(WDObjet... parametres);

	public void verifNbParametres(int nRecus, int nAttendus)
	{
		if (nRecus != nAttendus)
		{
			throw new WDErreurNonFatale("La procédure " + getNom() + " attend " + nAttendus + " paramètre(s) et en a reçu " + nRecus + ".");
		}
	}

	public void initExecProcInterne()
	{
	}

	public void finExecProcInterne()
	{
	}
}
