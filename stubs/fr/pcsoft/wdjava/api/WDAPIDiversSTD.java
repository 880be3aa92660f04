// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import java.util.Random;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class WDAPIDiversSTD
{
	private static Random ms_hasard = new Random();

	public static void initHasard()
	{
		ms_hasard = new Random();
	}

	/** A whole number from 1 to nMax. */
	public static WDObjet hasard(int nMax)
	{
		WDObjet nombre = new WDEntier4();
		nombre.setValeur(1 + ms_hasard.nextInt(nMax));
		return nombre;
	}
}
