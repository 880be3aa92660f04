// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.cadre;

public class WDCadreFactory
{
	/** A frame: here, the plain list of its settings. */
	public static Object creerCadre_GEN(Object... tabParametres)
	{
		return tabParametres;
	}
}
