// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.context;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** The window whose code runs, and the main thread that runs it. */
public class WDAppelContexte
{
	private static final WDAppelContexte ms_contexte = new WDAppelContexte();
	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private WDFenetre m_fenetre;

	public static WDAppelContexte getContexte()
	{
		return ms_contexte;
	}

	public void declarerProcedureInterne(WDProcedureInterne procedure)
	{
	}

	public WDFenetre getFenetre()
	{
		return m_fenetre;
	}

	public void executer(WDFenetre fenetre, Runnable traitement)
	{
		WDFenetre fenetrePrecedente = m_fenetre;
		m_fenetre = fenetre;
		try
		{
			traitement.run();
		}
		finally
		{
			m_fenetre = fenetrePrecedente;
		}
	}

	/** Runs the code on the main thread, as the given window's, once that thread is free. */
	public void executerSurThreadPrincipal(WDFenetre fenetre, Runnable traitement)
	{
		m_handler.post(() -> executer(fenetre, traitement));
	}
}
