// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.types;

import org.json.JSONObject;

import fr.pcsoft.wdjava.core.WDObjet;

/** Holds any value as it is given; a variant made from JSON gives its members with get. */
public class WDVariant extends WDObjet
{
	@Override
	public WDObjet get(Object cle)
	{
		if (!(getValeur() instanceof JSONObject))
		{
			return super.get(cle);
		}
		WDObjet membre = new WDVariant();
		membre.setValeur(((JSONObject) getValeur()).opt(versChaine(valeurDe(cle))));
		return membre;
	}
}
