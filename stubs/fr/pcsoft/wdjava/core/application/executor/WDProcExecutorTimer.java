// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.application.executor;

import java.util.HashMap;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Runs automatic procedures: the window's body fWD_<name>_autoWX, every period on the main
 * thread, until it is ended by "<window>.<name>" or its window closes.
 */
public class WDProcExecutorTimer
{
	private static final WDProcExecutorTimer ms_instance = new WDProcExecutorTimer();
	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private final Map<String, Runnable> m_automatismes = new HashMap<>();

	public static WDProcExecutorTimer getInstance()
	{
		return ms_instance;
	}

	public void initExecAutoProcedure_GEN(String sNom, int nMode, long nPeriode, int nOption, WDFenetre fenetre, int nType, WDObjet[] tabParametres)
	{
		String sCle = fenetre.getNom() + "." + sNom;
		if (m_automatismes.containsKey(sCle))
		{
			return;
		}
		Runnable execution = new Runnable() {
			@Override
			public void run()
			{
				WDAppelContexte.getContexte().executer(fenetre, () -> fenetre.appelerProcedure(sNom, "_autoWX", tabParametres));
				if (m_automatismes.get(sCle) == this)
				{
					m_handler.postDelayed(this, nPeriode);
				}
			}
		};
		m_automatismes.put(sCle, execution);
		m_handler.postDelayed(execution, nPeriode);
	}

	public void finAutomatismeProcedure(String sCle)
	{
		Runnable execution = m_automatismes.remove(sCle);
		if (execution != null)
		{
			m_handler.removeCallbacks(execution);
		}
	}

	public void finAutomatismes(WDFenetre fenetre)
	{
		for (String sCle : m_automatismes.keySet().toArray(new String[0]))
		{
			if (sCle.startsWith(fenetre.getNom() + "."))
			{
				finAutomatismeProcedure(sCle);
			}
		}
	}
}
