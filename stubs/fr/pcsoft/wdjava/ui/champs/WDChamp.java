// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.champs;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.couleur.a_2;

/**
 * What controls and windows share: name, label, visibility, the Android view that shows the
 * control (tagged with its name) and its globals. Styling and bookkeeping settings are taken and
 * not used.
 */
public abstract class WDChamp
{
	protected WDFenetre m_fenetre;
	private String m_sNom = "";
	private String m_sLibelle = "";
	private boolean m_bVisible = true;
	private View m_vue;
	private final Map<String, WDObjet> m_variablesGlobales = new HashMap<>();

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void init()
	{
	}

	public void activerEcoute()
	{
	}

	/** Called when the window closes. */
	public void terminer()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		m_fenetre = fenetre;
	}

	public void setNom(String sNom)
	{
		m_sNom = sNom;
	}

	public String getNom()
	{
		return m_sNom;
	}

	public void setLibelle(String sLibelle)
	{
		m_sLibelle = sLibelle;
	}

	public String getLibelle()
	{
		return m_sLibelle;
	}

	public void setVisibleInitial(boolean bVisible)
	{
		m_bVisible = bVisible;
	}

	public void setProp(EWDPropriete ePropriete, boolean bValeur)
	{
		if (ePropriete == EWDPropriete.PROP_VISIBLE)
		{
			m_bVisible = bValeur;
			if (m_vue != null)
			{
				m_vue.setVisibility(bValeur ? View.VISIBLE : View.GONE);
			}
		}
	}

	public View creerVue(Context contexte)
	{
		m_vue = creerVueChamp(contexte);
		m_vue.setTag(m_sNom);
		m_vue.setVisibility(m_bVisible ? View.VISIBLE : View.GONE);
		return m_vue;
	}

	protected View creerVueChamp(Context contexte)
	{
		return new View(contexte);
	}

	public WDObjet ajouterVariableGlobale(String sNom, WDObjet variable, int nIndice, int nMode)
	{
		m_variablesGlobales.put(sNom, variable);
		return variable;
	}

	public a_2 getCouleur_GEN(int nCouleur)
	{
		return getCouleur_GEN(nCouleur, false);
	}

	public a_2 getCouleur_GEN(int nCouleur, boolean bGabarit)
	{
		return new a_2(nCouleur, bGabarit);
	}

	/** A font: here, the plain list of its settings. */
	public Object creerPolice_GEN(Object... tabParametres)
	{
		return tabParametres;
	}

	// Styling, geometry and bookkeeping settings: taken, not used.

	public void setAltitude(Object... tabParametres)
	{
	}

	public void setAncrageAuContenu(Object... tabParametres)
	{
	}

	public void setAncrageInitial(Object... tabParametres)
	{
	}

	public void setAnimationFenetre(Object... tabParametres)
	{
	}

	public void setBoutonOnOff(Object... tabParametres)
	{
	}

	public void setBulle(Object... tabParametres)
	{
	}

	public void setCadrageHorizontal(Object... tabParametres)
	{
	}

	public void setCadrageVertical(Object... tabParametres)
	{
	}

	public void setCadreEnfonce(Object... tabParametres)
	{
	}

	public void setCadreExterieur(Object... tabParametres)
	{
	}

	public void setCadreGrise(Object... tabParametres)
	{
	}

	public void setCadreRepos(Object... tabParametres)
	{
	}

	public void setCadreSurvol(Object... tabParametres)
	{
	}

	public void setChecksum(Object... tabParametres)
	{
	}

	public void setCopieEcranAutorisee(Object... tabParametres)
	{
	}

	public void setCouleur(Object... tabParametres)
	{
	}

	public void setCouleurBarreSysteme(Object... tabParametres)
	{
	}

	public void setCouleurFond(Object... tabParametres)
	{
	}

	public void setCouleurTexteAutomatique(Object... tabParametres)
	{
	}

	public void setCurseurSouris(Object... tabParametres)
	{
	}

	public void setDefilementAutomatique(Object... tabParametres)
	{
	}

	public void setEllipse(Object... tabParametres)
	{
	}

	public void setEtatInitial(Object... tabParametres)
	{
	}

	public void setGFI(Object... tabParametres)
	{
	}

	public void setHauteurBarre(Object... tabParametres)
	{
	}

	public void setImage(Object... tabParametres)
	{
	}

	public void setImageEtat(Object... tabParametres)
	{
	}

	public void setImageFond(Object... tabParametres)
	{
	}

	public void setImageFond9Images(Object... tabParametres)
	{
	}

	public void setImageFondEtat(Object... tabParametres)
	{
	}

	public void setLettreAppel(Object... tabParametres)
	{
	}

	public void setLibelleHAlign(Object... tabParametres)
	{
	}

	public void setLibelleVAlign(Object... tabParametres)
	{
	}

	public void setMarges(Object... tabParametres)
	{
	}

	public void setMasqueSaisie(Object... tabParametres)
	{
	}

	public void setMenuContextuelSysteme(Object... tabParametres)
	{
	}

	public void setMiseABlancSiZero(Object... tabParametres)
	{
	}

	public void setNavigable(Object... tabParametres)
	{
	}

	public void setNote(Object... tabParametres)
	{
	}

	public void setNumTab(Object... tabParametres)
	{
	}

	public void setOpacite(Object... tabParametres)
	{
	}

	public void setParamAccessibilite(Object... tabParametres)
	{
	}

	public void setParamAnimationChamp(Object... tabParametres)
	{
	}

	public void setParamAnimationClignotementLibelle(Object... tabParametres)
	{
	}

	public void setParamBoutonDroit(Object... tabParametres)
	{
	}

	public void setParamBoutonGauche(Object... tabParametres)
	{
	}

	public void setParamSecurite(Object... tabParametres)
	{
	}

	public void setParamZoom(Object... tabParametres)
	{
	}

	public void setPersistant(Object... tabParametres)
	{
	}

	public void setPlan(Object... tabParametres)
	{
	}

	public void setPositionFenetre(Object... tabParametres)
	{
	}

	public void setPositionInitiale(Object... tabParametres)
	{
	}

	public void setPresenceLibelle(Object... tabParametres)
	{
	}

	public void setQuid(Object... tabParametres)
	{
	}

	public void setStyleActionBar(Object... tabParametres)
	{
	}

	public void setStyleBarreNavigation(Object... tabParametres)
	{
	}

	public void setStyleLibelle(Object... tabParametres)
	{
	}

	public void setStyleLibelleEnfonce(Object... tabParametres)
	{
	}

	public void setStyleLibelleRepos(Object... tabParametres)
	{
	}

	public void setStyleLibelleSurvol(Object... tabParametres)
	{
	}

	public void setStyleMonochrome(Object... tabParametres)
	{
	}

	public void setTailleInitiale(Object... tabParametres)
	{
	}

	public void setTailleMax(Object... tabParametres)
	{
	}

	public void setTailleMin(Object... tabParametres)
	{
	}

	public void setTauxParallaxe(Object... tabParametres)
	{
	}

	public void setType(Object... tabParametres)
	{
	}

	public void setTypeActionPredefinie(Object... tabParametres)
	{
	}

	public void setTypeBouton(Object... tabParametres)
	{
	}

	public void setTypeSaisie(Object... tabParametres)
	{
	}
}
