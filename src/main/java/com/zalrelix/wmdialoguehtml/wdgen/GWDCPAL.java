package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Structure PAL: one colour palette of the breathing guide. COL_GUIDE3's tabPal holds them, and
 * the windows copy the drawn one into their sColor* globals.
 */
public class GWDCPAL extends WDObjet
{
	public WDObjet mWD_Bg = new WDChaineU();
	public WDObjet mWD_Track = new WDChaineU();
	public WDObjet mWD_Cursor = new WDChaineU();
	public WDObjet mWD_Inspir = new WDChaineU();
	public WDObjet mWD_Expir = new WDChaineU();
	public WDObjet mWD_Pause = new WDChaineU();
	public WDObjet mWD_Txt = new WDChaineU();
	public WDObjet mWD_Progress = new WDChaineU();

	private WDObjet[] getMembres()
	{
		return new WDObjet[]{mWD_Bg, mWD_Track, mWD_Cursor, mWD_Inspir, mWD_Expir, mWD_Pause, mWD_Txt, mWD_Progress};
	}

	/** Copies each member of another palette. */
	@Override
	public void setValeur(Object valeur)
	{
		WDObjet[] tabSource = ((GWDCPAL) valeur).getMembres();
		WDObjet[] tabMembres = getMembres();
		for (int i = 0; i < tabMembres.length; i++)
		{
			tabMembres[i].setValeur(tabSource[i]);
		}
	}

	@Override
	public void razVariable()
	{
		for (WDObjet membre : getMembres())
		{
			membre.razVariable();
		}
	}
}
