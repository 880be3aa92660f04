// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIVM;

/** What WDException and WDErreurNonFatale share, so that one catch may name both. */
public abstract class WDErreur extends RuntimeException
{
	protected WDErreur(String message)
	{
		super(message);
	}

	/** Reports the error to the user and keeps its message for ErreurInfo. */
	public void catch_GEN()
	{
		WDAPIVM.setErreurInfo(getMessage());
		WDAPIDialogue.erreur(getMessage());
	}
}
