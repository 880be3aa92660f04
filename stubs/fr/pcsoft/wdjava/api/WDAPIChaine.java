// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class WDAPIChaine
{
	/** The template with %1...%n replaced by the values and %% turned into %. */
	public static WDObjet chaineConstruit(WDObjet modele, WDObjet valeur)
	{
		return chaineConstruit(modele, new String[]{valeur.getString()});
	}

	public static WDObjet chaineConstruit(WDObjet modele, String[] tabValeurs)
	{
		String sModele = modele.getString();
		StringBuilder resultat = new StringBuilder();
		for (int i = 0; i < sModele.length(); i++)
		{
			char c = sModele.charAt(i);
			int nFin = i + 1;
			while (c == '%' && nFin < sModele.length() && Character.isDigit(sModele.charAt(nFin)))
			{
				nFin++;
			}
			int nValeur = nFin > i + 1 ? Integer.parseInt(sModele.substring(i + 1, nFin)) : 0;
			if (c == '%' && nFin < sModele.length() && nFin == i + 1 && sModele.charAt(nFin) == '%')
			{
				resultat.append('%');
				i++;
			}
			else if (nValeur >= 1 && nValeur <= tabValeurs.length)
			{
				resultat.append(tabValeurs[nValeur - 1]);
				i = nFin - 1;
			}
			else
			{
				resultat.append(c);
			}
		}
		return new WDChaineU(resultat.toString());
	}

	public static WDObjet remplace(WDObjet chaine, WDObjet recherche, WDObjet remplacement)
	{
		return new WDChaineU(chaine.getString().replace(recherche.getString(), remplacement.getString()));
	}

	/** The 1-based position of the text searched for, 0 when it is absent. */
	public static WDObjet position(WDObjet chaine, WDObjet recherche)
	{
		WDObjet position = new WDEntier4();
		position.setValeur(chaine.getString().indexOf(recherche.getString()) + 1);
		return position;
	}
}
