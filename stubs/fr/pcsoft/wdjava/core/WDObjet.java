// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * A WLangage value. Each type converts what it is given in convertir; with nothing (null) it
 * gives its empty value, which is also what razVariable puts back.
 */
public abstract class WDObjet
{
	protected Object m_valeur = convertir(null);

	protected Object convertir(Object valeur)
	{
		return valeur;
	}

	public void setValeur(Object valeur)
	{
		m_valeur = convertir(valeurDe(valeur));
	}

	public Object getValeur()
	{
		return m_valeur;
	}

	public void razVariable()
	{
		setValeur(null);
	}

	public String getString()
	{
		return versChaine(getValeur());
	}

	public int getInt()
	{
		return (int) versReel(getValeur());
	}

	public boolean getBoolean()
	{
		return versReel(getValeur()) != 0;
	}

	/** Concatenation when this value is a string, addition otherwise. */
	public WDObjet opPlus(Object operande)
	{
		Object valeur = valeurDe(operande);
		WDObjet resultat = getValeur() instanceof String ? new WDChaineU()
				: getValeur() instanceof Integer && valeur instanceof Integer ? new WDEntier4() : new WDReel();
		resultat.setValeur(resultat instanceof WDChaineU ? getString() + versChaine(valeur) : versReel(getValeur()) + versReel(valeur));
		return resultat;
	}

	public void opPlusEgal(Object operande)
	{
		setValeur(opPlus(operande));
	}

	public boolean opEgal(Object operande, int nOption)
	{
		Object valeur = valeurDe(operande);
		if (getValeur() instanceof String || valeur instanceof String)
		{
			return getString().equals(versChaine(valeur));
		}
		return versReel(getValeur()) == versReel(valeur);
	}

	public boolean opDiff(Object operande)
	{
		return !opEgal(operande, 0);
	}

	public boolean opSup(Object operande)
	{
		Object valeur = valeurDe(operande);
		if (getValeur() instanceof String && valeur instanceof String)
		{
			return getString().compareTo((String) valeur) > 0;
		}
		return versReel(getValeur()) > versReel(valeur);
	}

	public <T> T checkType(Class<T> classe)
	{
		return classe.cast(this);
	}

	public WDObjet getProp(EWDPropriete ePropriete)
	{
		throw new WDErreurNonFatale("Propriété " + ePropriete + " indisponible sur cette variable.");
	}

	/** An array's element (indices from 1) or a variant's member. */
	public WDObjet get(Object indice)
	{
		throw new WDErreurNonFatale("Cette variable n'a pas d'élément " + versChaine(valeurDe(indice)) + ".");
	}

	public static Object valeurDe(Object valeur)
	{
		return valeur instanceof WDObjet ? ((WDObjet) valeur).getValeur() : valeur;
	}

	/** A real has no exponent and no trailing zero: 0.18 gives "0.18", 8.0 gives "8". */
	public static String versChaine(Object valeur)
	{
		if (valeur == null)
		{
			return "";
		}
		if (valeur instanceof Boolean)
		{
			return (Boolean) valeur ? "1" : "0";
		}
		if (valeur instanceof Double)
		{
			return BigDecimal.valueOf((Double) valeur).stripTrailingZeros().toPlainString();
		}
		return valeur.toString();
	}

	public static double versReel(Object valeur)
	{
		if (valeur instanceof Number)
		{
			return ((Number) valeur).doubleValue();
		}
		if (valeur instanceof Boolean)
		{
			return (Boolean) valeur ? 1 : 0;
		}
		try
		{
			return Double.parseDouble(versChaine(valeur).trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
