// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.couleur.a_2;

/** The project: its windows by name and its collections of procedures. */
public abstract class WDProjet implements IWDEnsembleElement
{
	private final Map<String, WDFenetre> m_fenetres = new HashMap<>();
	private final List<WDCollProcAndroid> m_collections = new ArrayList<>();

	public void ajouterFenetre(String sNom, WDFenetre fenetre)
	{
		m_fenetres.put(sNom, fenetre);
	}

	public WDFenetre getFenetre(String sNom)
	{
		return m_fenetres.get(sNom);
	}

	public void ajouterCollectionProcedures(WDCollProcAndroid collection)
	{
		m_collections.add(collection);
	}

	public a_2 getCouleur_GEN(int nCouleur)
	{
		return getCouleur_GEN(nCouleur, false);
	}

	public a_2 getCouleur_GEN(int nCouleur, boolean bGabarit)
	{
		return new a_2(nCouleur, bGabarit);
	}

	// Settings that this stand-in does not use.
	public void setLangueProjet(int[] tabLangues, int[] tabAlphabets, int nLangue, boolean bOption)
	{
	}

	public void declarerPermission(String sPermission)
	{
	}

	public void setPaletteCouleurGabarit(a_2[] tabCouleurs)
	{
	}

	public void ajouterFichierAssocie(String sFichier, int nIdRessource, String sOption)
	{
	}

	protected abstract void declarerRessources();

	public abstract String getNomFichierProperties(int nConfiguration);

	public abstract void initCollections();

	public abstract void terminaisonCollections();

	public abstract String getFichierWDM();

	public abstract boolean isActiveThemeMaterialDesign();

	public abstract boolean isAssistanceAutoHFActive();

	public abstract boolean isCreationAutoFichierDonnees();

	public abstract boolean isIgnoreErreurCertificatHTTPS();

	public abstract boolean isModeAnsi();

	public abstract boolean isModeGestionFichierMultiUtilisateur();

	public abstract boolean isUniteAffichageLogique();
}
