// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import org.json.JSONException;
import org.json.JSONObject;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class WDAPIVariant
{
	/** A variant whose members are the JSON object's. */
	public static WDObjet jsonVersVariant(WDObjet json)
	{
		try
		{
			WDObjet variant = new WDVariant();
			variant.setValeur(new JSONObject(json.getString()));
			return variant;
		}
		catch (JSONException e)
		{
			throw new WDErreurNonFatale(e.getMessage());
		}
	}
}
