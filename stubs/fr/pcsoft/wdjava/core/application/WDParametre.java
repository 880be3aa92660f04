// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class WDParametre
{
	/** The parameter converted to its declared type: 1 boolean, 16 string. */
	public static WDObjet traiterParametre(WDObjet valeur, int nIndice, int nType, int nMode)
	{
		WDObjet parametre = nType == 1 ? new WDBooleen() : nType == 16 ? new WDChaineU() : new WDVariant();
		parametre.setValeur(valeur);
		return parametre;
	}
}
