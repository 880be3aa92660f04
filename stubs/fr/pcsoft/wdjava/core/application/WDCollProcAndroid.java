// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.application;

import java.util.HashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;

/** A collection of procedures, with its globals. */
public abstract class WDCollProcAndroid
{
	private final Map<String, WDObjet> m_variablesGlobales = new HashMap<>();

	public WDCollProcAndroid(long lQuid)
	{
	}

	public abstract WDProjet getProjet();

	public abstract IWDEnsembleElement getEnsemble();

	protected abstract String getNomCollection();

	public void initDeclarationCollection()
	{
	}

	public void finDeclarationCollection()
	{
	}

	public void initTerminaisonCollection()
	{
	}

	public void finTerminaisonCollection()
	{
	}

	public WDObjet ajouterVariableGlobale(String sNom, WDObjet variable, int nIndice, int nMode)
	{
		m_variablesGlobales.put(sNom, variable);
		return variable;
	}
}
