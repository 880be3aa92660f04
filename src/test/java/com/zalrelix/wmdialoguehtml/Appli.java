package com.zalrelix.wmdialoguehtml;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.zalrelix.wmdialoguehtml.wdgen.GWDPWM_Dialogue_HTML;

import fr.pcsoft.wdjava.api.WDAPIHTML;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

/** Starts the app as a device would and drives it as a user: launcher, clicks, started activities. */
public final class Appli
{
	private static final List<ActivityController<? extends Activity>> ms_activites = new ArrayList<>();

	private Appli()
	{
	}

	/**
	 * Closes what an earlier run left open, as a device would when the app is quit, then launches
	 * the app through its launcher intent and follows it into its first window.
	 */
	public static Activity demarrer()
	{
		while (!ms_activites.isEmpty())
		{
			ms_activites.remove(ms_activites.size() - 1).destroy();
		}
		Context contexte = RuntimeEnvironment.getApplication();
		return suivre(lancer(contexte.getPackageManager().getLaunchIntentForPackage(contexte.getPackageName())));
	}

	/** Starts a registered window's own activity, as the activity manager would. */
	public static Activity ouvrir(String sNomFenetre) throws ClassNotFoundException
	{
		demarrer();
		String sClasse = GWDPWM_Dialogue_HTML.getInstance().getFenetre(sNomFenetre).getClass().getName() + "$WDActiviteFenetre";
		return lancer(new Intent(RuntimeEnvironment.getApplication(), Class.forName(sClasse)));
	}

	/** The activity that this one started last. */
	public static Activity suivre(Activity depuis)
	{
		return lancer(shadowOf(depuis).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	private static Activity lancer(Intent intent)
	{
		try
		{
			ActivityController<? extends Activity> activite = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
			ms_activites.add(activite);
			return activite.get();
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	public static View champ(Activity activite, String sNom)
	{
		return activite.getWindow().getDecorView().findViewWithTag(sNom);
	}

	public static void cliquer(Activity activite, String sNom)
	{
		champ(activite, sNom).performClick();
		attendre(0);
	}

	/** Lets the page's real clock run for that long while the main thread runs what is due. */
	public static void attendre(long nMillisecondes)
	{
		long nFin = System.currentTimeMillis() + nMillisecondes;
		do
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			pause(50);
		}
		while (System.currentTimeMillis() < nFin);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits, at most 30 s, until the condition holds. */
	public static boolean attendreQue(BooleanSupplier condition)
	{
		for (long nFin = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); attendre(0))
		{
			if (System.currentTimeMillis() > nFin)
			{
				return false;
			}
			pause(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return true;
	}

	private static void pause(long nMillisecondes)
	{
		try
		{
			Thread.sleep(nMillisecondes);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/** Reads a value from the field's page through the app's own ExécuteJS. */
	public static String js(WDChampHTML champ, String sScript)
	{
		String[] resultat = new String[1];
		WDAPIHTML.executeJS(champ, sScript, new WDProcedureInterne() {
			@Override
			public String getNom()
			{
				return "Lecture";
			}

			@Override
			public void executer_void(WDObjet... parametres)
			{
				resultat[0] = parametres[1].getString();
			}
		});
		attendre(0);
		return resultat[0];
	}
}
