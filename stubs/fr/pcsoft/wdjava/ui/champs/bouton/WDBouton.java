// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** A button, shown as a Button with its label; a click runs clicSurBoutonGauche once listened to. */
public class WDBouton extends WDChamp
{
	private boolean m_bEcouteurClic;

	public void activerEcouteurClic()
	{
		m_bEcouteurClic = true;
	}

	public void clicSurBoutonGauche()
	{
	}

	@Override
	protected View creerVueChamp(Context contexte)
	{
		Button vue = new Button(contexte);
		vue.setText(getLibelle());
		if (m_bEcouteurClic)
		{
			vue.setOnClickListener(v -> WDAppelContexte.getContexte().executer(m_fenetre, this::clicSurBoutonGauche));
		}
		return vue;
	}
}
