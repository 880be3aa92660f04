/*
 * Holds one project-wide global variable, tabPal, for the procedure collection named COL_GUIDE3.
 * init sets up the declaration phase on the shared singleton, registers tabPal as an array of
 * GWDCPAL elements and then closes the phase. term opens and closes a termination phase with
 * nothing in between. Both go through getInstance, so they always act on the same object.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class GWDCPCOL_GUIDE3 extends WDCollProcAndroid
{
	/**
	 * Created once when the class loads, so init and term always act on the same collection object
	 * and share its registration state.
	 */
	private final static GWDCPCOL_GUIDE3 ms_instance=new GWDCPCOL_GUIDE3(5306092101702014974L);

	/**
	 * Starts as the shared unallocated reference and stays so until init replaces it with the
	 * registered array.
	 */
	public static WDObjet vWD_tabPal=WDVarNonAllouee.ref;

	public GWDCPCOL_GUIDE3(long lQuid)
	{
		super(lQuid);
	}

	@Override
	public WDProjet getProjet()
	{
		return GWDPWM_Dialogue_HTML.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return com.zalrelix.wmdialoguehtml.wdgen.GWDPWM_Dialogue_HTML.getInstance();
	}

	@Override
	protected String getNomCollection()
	{
		return "COL_GUIDE3";
	}

	public final static GWDCPCOL_GUIDE3 getInstance()
	{
		return ms_instance;
	}

	public static void init()
	{
		GWDCPCOL_GUIDE3 cpcol=GWDCPCOL_GUIDE3.getInstance();
		cpcol.initDeclarationCollection();
		try
		{
			// The array is built first, with an allocator whose creerInstance makes a new GWDCPAL
			// for each element. The object that ajouterVariableGlobale returns is then written
			// back to vWD_tabPal, so the field holds what the collection registered.
			vWD_tabPal=cpcol.ajouterVariableGlobale("tabPal",vWD_tabPal=new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur(){ public WDObjet creerInstance() { return new GWDCPAL(); } public Class getClasseWD() { return GWDCPAL.class; } public int getTypeWL() { return 36; } public boolean isDynamique() { return false; } },0),0,0);
		} catch(WDErreurNonFatale e) {e.catch_GEN();
		}catch (WDException e) {e.catch_GEN();
		}finally
		{
			// Runs whether or not registration threw, so the declaration phase opened by
			// initDeclarationCollection is always closed.
			cpcol.finDeclarationCollection();
		}
	}

	public static void term()
	{
		GWDCPCOL_GUIDE3 cpcol=GWDCPCOL_GUIDE3.getInstance();
		cpcol.initTerminaisonCollection();
		cpcol.finTerminaisonCollection();
	}
}
