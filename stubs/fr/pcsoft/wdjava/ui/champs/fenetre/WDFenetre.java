// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.lang.reflect.InvocationTargetException;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Activity;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.erreur.WDErreur;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A window: its controls by name, its title, and the activity that shows it while it is open. */
public abstract class WDFenetre extends WDChamp
{
	private final Map<String, WDChamp> m_champs = new LinkedHashMap<>();
	private String m_sTitre = "";
	private Activity m_activite;

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	protected abstract void creerChamps();

	public abstract void declarerGlobale(WDObjet[] tabParametres);

	public void declarerGlobale(WDObjet[] tabParametres, int nNbParametresObligatoires, int nNbParametresOptionnels)
	{
	}

	/** Builds the window as it opens, in the order the generated code expects. */
	public void ouvrir(Activity activite)
	{
		m_activite = activite;
		m_champs.clear();
		creerChamps();
		declarerGlobale(null);
		initialiserObjet();
		for (WDChamp champ : m_champs.values())
		{
			champ.init();
		}
		init();
		demandeMAJAffichage();
	}

	public void fermer(Activity activite)
	{
		if (m_activite == activite)
		{
			WDProcExecutorTimer.getInstance().finAutomatismes(this);
			for (WDChamp champ : m_champs.values())
			{
				champ.terminer();
			}
			m_activite = null;
		}
	}

	public Activity getActivite()
	{
		return m_activite;
	}

	public void checkOuverture()
	{
		if (m_activite == null)
		{
			throw new WDErreurNonFatale("La fenêtre " + getNom() + " n'est pas ouverte.");
		}
	}

	public void ajouter(String sNom, WDChamp champ)
	{
		m_champs.put(sNom, champ);
	}

	public Collection<WDChamp> getChamps()
	{
		return m_champs.values();
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public void setTitre(String sTitre)
	{
		m_sTitre = sTitre;
	}

	public String getTitre()
	{
		return m_sTitre;
	}

	public void demandeMAJAffichage()
	{
	}

	public void initExecProcLocale(String sNomProcedure)
	{
	}

	public void finExecProcLocale()
	{
	}

	/**
	 * Calls the window's local procedure of that name: "AppelHTML" is fWD_appelHTML, first letter
	 * lower-cased and accents dropped, followed by the suffix ("_autoWX" for an automatic body).
	 */
	public void appelerProcedure(String sNomProcedure, String sSuffixe, WDObjet... tabParametres)
	{
		String sMethode = "fWD_" + Normalizer.normalize(sNomProcedure.substring(0, 1).toLowerCase() + sNomProcedure.substring(1), Normalizer.Form.NFD).replaceAll("\\p{M}", "") + sSuffixe;
		Class<?>[] tabTypes = new Class<?>[tabParametres.length];
		Arrays.fill(tabTypes, WDObjet.class);
		try
		{
			getClass().getMethod(sMethode, tabTypes).invoke(this, (Object[]) tabParametres);
		}
		catch (NoSuchMethodException | IllegalAccessException e)
		{
			new WDErreurNonFatale("La procédure " + sNomProcedure + " n'existe pas dans la fenêtre " + getNom() + ".").catch_GEN();
		}
		catch (InvocationTargetException e)
		{
			if (!(e.getCause() instanceof WDErreur))
			{
				throw new IllegalStateException(e.getCause());
			}
			((WDErreur) e.getCause()).catch_GEN();
		}
	}

	// Window settings that this stand-in does not use.
	public boolean isMaximisee()
	{
		return false;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public boolean isGabaritSombre()
	{
		return false;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	public int getModeContexteHF()
	{
		return 0;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public String getNomPalette()
	{
		return "";
	}

	public String getNomGabarit()
	{
		return "";
	}
}
