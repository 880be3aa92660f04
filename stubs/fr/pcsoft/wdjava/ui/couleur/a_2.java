// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.couleur;

/** A colour, as the generated code gets it from getCouleur_GEN. */
public class a_2
{
	private final int m_nCouleur;
	private final boolean m_bGabarit;

	public a_2(int nCouleur, boolean bGabarit)
	{
		m_nCouleur = nCouleur;
		m_bGabarit = bGabarit;
	}
}
