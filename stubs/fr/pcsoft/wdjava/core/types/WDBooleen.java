// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet
{
	@Override
	protected Object convertir(Object valeur)
	{
		return valeur instanceof Boolean ? valeur : versReel(valeur) != 0;
	}

	@Override
	public boolean getBoolean()
	{
		return (Boolean) getValeur();
	}
}
