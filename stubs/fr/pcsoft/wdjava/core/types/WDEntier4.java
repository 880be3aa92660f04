// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier4 extends WDObjet
{
	@Override
	protected Object convertir(Object valeur)
	{
		return (int) versReel(valeur);
	}
}
