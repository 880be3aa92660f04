/*
 * Registers the window FEN_Guiderespiration3 with the project. It creates no fields and declares
 * no globals of its own, names itself, and returns the project singleton both as its project and
 * as its element set. Its nested activity class gets its window from that same singleton.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Guiderespiration3 extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// The activity does not build a window; it returns the one held in the project
			// singleton's field.
			return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_Guiderespiration3;
		}
	}

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param,0,0);
	}

	@Override
	protected void creerChamps()
	{
	}

	@Override
	public void initialiserObjet()
	{
		// The name is set before terminerInitialisation, and GuideRespirationTest reads it back
		// through getNom.
		super.setNom("FEN_Guiderespiration3");
		super.terminerInitialisation();
	}

	@Override
	public WDProjet getProjet()
	{
		return GWDPWM_Dialogue_HTML.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWM_Dialogue_HTML.getInstance();
	}
}
