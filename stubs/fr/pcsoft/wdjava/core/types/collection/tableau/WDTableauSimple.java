// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** A one-dimension array whose elements are made by its allocator; indices start at 1. */
public class WDTableauSimple extends WDObjet
{
	private final List<WDObjet> m_elements = new ArrayList<>();
	private final IWDAllocateur m_allocateur;

	public WDTableauSimple(int nNbDimensions, int[] tabDimensions, int nOptions, IWDAllocateur allocateur, int nOptionsElement)
	{
		m_allocateur = allocateur;
	}

	/** Adds a copy of the element, so that the caller may empty its variable afterwards. */
	public void ajouter(WDObjet element)
	{
		WDObjet copie = m_allocateur.creerInstance();
		copie.setValeur(element);
		m_elements.add(copie);
	}

	@Override
	public WDObjet getProp(EWDPropriete ePropriete)
	{
		if (ePropriete != EWDPropriete.PROP_OCCURRENCE)
		{
			return super.getProp(ePropriete);
		}
		WDObjet occurrence = new WDEntier4();
		occurrence.setValeur(m_elements.size());
		return occurrence;
	}

	@Override
	public WDObjet get(Object indice)
	{
		return m_elements.get((int) versReel(valeurDe(indice)) - 1);
	}
}
