// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.ui.champs.html;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.htmlunit.BrowserVersion;
import org.htmlunit.MockWebConnection;
import org.htmlunit.ScriptException;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.corejs.javascript.Context;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.JavaScriptEngine;
import org.htmlunit.util.WebConnectionWrapper;
import org.json.JSONArray;
import org.json.JSONException;

import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An HTML field. Its page is run by HtmlUnit, with no network: the page's WL.Execute calls the
 * window's local procedures, and requestAnimationFrame calls back about every 16 ms.
 */
public class WDChampHTML extends WDChamp
{
	private static final String URL_WL_EXECUTE = "/WL.Execute";
	private static final String SCRIPT_PAGE = "window.WL={Execute:function(){var r=new XMLHttpRequest();"
			+ "r.open('POST','" + URL_WL_EXECUTE + "',false);r.send(JSON.stringify(Array.prototype.slice.call(arguments)));}};"
			+ "window.requestAnimationFrame=function(f){return setTimeout(function(){f(performance.now());},16);};"
			+ "window.cancelAnimationFrame=function(n){clearTimeout(n);};";
	private String m_sHTML = "";
	private WebClient m_client;
	private HtmlPage m_page;

	public void setValeurInitiale(String sHTML)
	{
		m_sHTML = sHTML;
	}

	public boolean isTraitementVide(int nIdTraitement)
	{
		return true;
	}

	/** Loads the page as the window opens. */
	@Override
	public void init()
	{
		MockWebConnection connexion = new MockWebConnection();
		connexion.setDefaultResponse(m_sHTML, "text/html", StandardCharsets.UTF_8);
		m_client = new WebClient(BrowserVersion.BEST_SUPPORTED);
		m_client.setWebConnection(new WebConnectionWrapper(connexion) {
			@Override
			public WebResponse getResponse(WebRequest requete) throws IOException
			{
				if (requete.getUrl().getPath().equals(URL_WL_EXECUTE))
				{
					appelerProcedure(requete.getRequestBody());
				}
				return super.getResponse(requete);
			}
		});
		try
		{
			m_page = m_client.getPage(new URL("http://localhost/"));
			m_page.executeJavaScript(SCRIPT_PAGE);
		}
		catch (IOException e)
		{
			throw new WDErreurNonFatale(e.getMessage());
		}
	}

	/** WL.Execute(name, parameters...): the window's procedure, on the main thread. */
	private void appelerProcedure(String sAppel)
	{
		try
		{
			JSONArray appel = new JSONArray(sAppel);
			WDObjet[] tabParametres = new WDObjet[appel.length() - 1];
			for (int i = 0; i < tabParametres.length; i++)
			{
				tabParametres[i] = new WDChaineU(WDObjet.versChaine(appel.get(i + 1)));
			}
			WDAppelContexte.getContexte().executerSurThreadPrincipal(m_fenetre, () -> m_fenetre.appelerProcedure(appel.optString(0), "", tabParametres));
		}
		catch (JSONException e)
		{
			throw new WDErreurNonFatale(e.getMessage());
		}
	}

	/** Runs the script in the page; the callback, if any, gets (success, result) on the main thread. */
	public void executerJS(String sScript, WDProcedureInterne procedureRetour)
	{
		boolean bSucces = true;
		String sResultat = "";
		try
		{
			Object resultat = m_page.executeJavaScript(sScript).getJavaScriptResult();
			sResultat = Undefined.isUndefined(resultat) ? "" : ((JavaScriptEngine) m_client.getJavaScriptEngine()).getContextFactory().call(contexte -> Context.toString(resultat));
		}
		catch (ScriptException e)
		{
			if (procedureRetour == null)
			{
				throw new WDErreurNonFatale(e.getMessage());
			}
			WDAPIVM.setErreurInfo(e.getMessage());
			bSucces = false;
		}
		if (procedureRetour != null)
		{
			WDObjet succes = new WDBooleen();
			succes.setValeur(bSucces);
			WDObjet resultat = new WDChaineU(sResultat);
			WDAppelContexte.getContexte().executerSurThreadPrincipal(m_fenetre, () -> procedureRetour.executer_void(succes, resultat));
		}
	}

	@Override
	public void terminer()
	{
		m_client.close();
	}
}
