/*
 * Describes a home window holding two buttons and an action bar, each of which opens or frames
 * other parts of the project. creerChamps must run before initialiserObjet, because
 * initialiserObjet dereferences the three fields it fills. initialiserObjet first sets window-wide
 * properties, then initializes each child, attaches it by name and calls terminerInitialisation
 * last. Each button's click handler opens a child window that it looks up on the
 * GWDPWM_Dialogue_HTML singleton, so the windows it opens must already exist there.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Accueil extends WDFenetre
{
	/**
	 * Gets its window from the project singleton's mWD_FEN_Accueil field rather than holding a
	 * reference itself, so it always shows whatever instance the project currently stores there.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_Accueil;
		}
	}

	public GWDFFEN_Accueil()
	{
		super();
	}

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param,0,0);
	}

	/**
	 * These stay null until creerChamps runs; calling initialiserObjet before that would fail on
	 * the first child call.
	 */
	public GWDBTN_Appel_de_procedure_JavaScript_en_WLangage mWD_BTN_Appel_de_procedure_JavaScript_en_WLangage;
	public GWDBTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML mWD_BTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;

	@Override
	protected void creerChamps()
	{
		mWD_BTN_Appel_de_procedure_JavaScript_en_WLangage=new GWDBTN_Appel_de_procedure_JavaScript_en_WLangage();
		mWD_BTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML=new GWDBTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML();
		mWD_ACTB_ActionBar=new GWDACTB_ActionBar();
	}

	@Override
	public void initialiserObjet()
	{
		// Identity values (quid, checksum, name) are set before any layout or style property.
		super.setQuid(2926631814066566526L);
		super.setChecksum("715920680");
		super.setNom("FEN_Accueil");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(getCouleur_GEN(0xff000000));
		super.setCouleurFond(getCouleur_GEN(0xffffffff));
		super.setPositionInitiale(0,0);
		// With a top-left origin of 0,0 and a size of 320 by 408, the buttons below fit within the
		// width: 16 + 288 = 304, leaving 16 on the right to match the 16 on the left.
		super.setTailleInitiale(320,408);
		super.setTitre("Dialogue HTML");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(getCouleur_GEN(0xf4000000,true));
		super.setCouleurBarreSysteme(getCouleur_GEN(0xff000001,true));
		super.setCopieEcranAutorisee(true);
		super.setAncrageAuContenu(0);
		// This calls the window's own activerEcoute override, which is empty, so no window-level
		// listener is enabled here; each button enables its own.
		activerEcoute();
		mWD_BTN_Appel_de_procedure_JavaScript_en_WLangage.initialiserObjet();
		// The registered name spells procédure with an accent while the Java field does not, so
		// any lookup by name must use the accented form.
		super.ajouter("BTN_Appel_de_procédure_JavaScript_en_WLangage",mWD_BTN_Appel_de_procedure_JavaScript_en_WLangage);
		mWD_BTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML.initialiserObjet();
		super.ajouter("BTN_Appel_de_procédure_WLangage_depuis_un_champ_HTML",mWD_BTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML);
		mWD_ACTB_ActionBar.initialiserObjet();
		// The action bar is attached through ajouterActionBar rather than ajouter, unlike the two
		// buttons.
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		// Called only after every child is initialized and attached, so finishing the setup sees
		// the complete set of controls.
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
		return com.zalrelix.wmdialoguehtml.wdgen.GWDPWM_Dialogue_HTML.getInstance();
	}

	@Override
	public boolean isMaximisee()
	{
		// Returns true, so the window is reported as maximized, whatever the 320 by 408 initial
		// size.
		return true;
	}

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public int getModeActionBar()
	{
		return 1;
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	@Override
	public boolean isGabaritSombre()
	{
		return false;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean estGabaritAvecPalette()
	{
		return false;
	}

	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	@Override
	public String getNomPalette()
	{
		return "";
	}

	@Override
	public String getNomGabarit()
	{
		// This template name is the only styling source the window reports, since getNomPalette
		// returns an empty string and estGabaritAvecPalette returns false.
		return "210 MATERIAL DESIGN BLUE GREY#WM";
	}

	@Override
	public void activerEcoute() {};



	/**
	 * An inner class, not static, so it can reach GWDFFEN_Accueil.this for its parent window and
	 * for getCouleur_GEN colours.
	 */
	class GWDBTN_Appel_de_procedure_JavaScript_en_WLangage extends WDBouton
	{
		public GWDBTN_Appel_de_procedure_JavaScript_en_WLangage()
		{
			super();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Ties the button to the enclosing window right after the base initialization and
			// before any other property is set.
			super.setFenetre(GWDFFEN_Accueil.this.getWDFenetreThis());
			super.setQuid(2926631968690799493L);
			super.setChecksum("716932842");
			super.setNom("BTN_Appel_de_procédure_JavaScript_en_WLangage");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Appel de procédure JavaScript en WLangage");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			// The button spans y 71 to 143 (71 + 72); the second button starts at 169, leaving a
			// gap of 26 between them.
			super.setPositionInitiale(16,71);
			super.setTailleInitiale(288,72);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
			super.setParamAccessibilite(false,"","");
			// Tab order 1 and altitude 1 put this button ahead of the second button, which uses 2
			// for both.
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0,false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			// Rest, hover and pressed label styles use the same colours and font, so the label
			// looks the same in every state.
			super.setStyleLibelleRepos(GWDFFEN_Accueil.this.getCouleur_GEN(0xffffffff),creerPolice_GEN("Roboto",-8f,2,0,1f,0f),0,GWDFFEN_Accueil.this.getCouleur_GEN(0xff222222));
			super.setStyleLibelleSurvol(GWDFFEN_Accueil.this.getCouleur_GEN(0xffffffff),creerPolice_GEN("Roboto",-8f,2,0,1f,0f),0,GWDFFEN_Accueil.this.getCouleur_GEN(0xff222222));
			super.setStyleLibelleEnfonce(GWDFFEN_Accueil.this.getCouleur_GEN(0xffffffff),creerPolice_GEN("Roboto",-8f,2,0,1f,0f),0,GWDFFEN_Accueil.this.getCouleur_GEN(0xff222222));
			// All four frame states (rest, hover, pressed, greyed) are built with identical
			// arguments, so state changes do not alter the border.
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_Accueil.this.getCouleur_GEN(0xff000000,true));
			// Calls this class's activerEcoute override, which enables click listening, before
			// terminerInitialisation finishes the setup.
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			// The base handler runs first, then the JavaScript-call window is opened as a child.
			// WDErreurNonFatale is caught ahead of WDException, and both go to catch_GEN, so no
			// error escapes the click.
			super.clicSurBoutonGauche();
			try
			{
				WDAPIFenetre.ouvreFille(GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_AppelJavascript);
			} catch(WDErreurNonFatale e) {e.catch_GEN();
			}catch (WDException e) {e.catch_GEN();
			}
		}
	}


	class GWDBTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML extends WDBouton
	{
		public GWDBTN_Appel_de_procedure_WLangage_depuis_un_champ_HTML()
		{
			super();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Accueil.this.getWDFenetreThis());
			super.setQuid(2926632084655074026L);
			super.setChecksum("717090410");
			super.setNom("BTN_Appel_de_procédure_WLangage_depuis_un_champ_HTML");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("Appel de procédure WLangage depuis un champ HTML");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			// Placed 98 below the first button (169 − 71), with the same 288 by 72 size and left
			// edge.
			super.setPositionInitiale(16,169);
			super.setTailleInitiale(288,72);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
			super.setParamAccessibilite(false,"","");
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0,false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,2,1,null,null,null);
			super.setOpacite(100);
			super.setStyleLibelleRepos(GWDFFEN_Accueil.this.getCouleur_GEN(0xffffffff),creerPolice_GEN("Roboto",-8f,2,0,1f,0f),0,GWDFFEN_Accueil.this.getCouleur_GEN(0xff222222));
			super.setStyleLibelleSurvol(GWDFFEN_Accueil.this.getCouleur_GEN(0xffffffff),creerPolice_GEN("Roboto",-8f,2,0,1f,0f),0,GWDFFEN_Accueil.this.getCouleur_GEN(0xff222222));
			super.setStyleLibelleEnfonce(GWDFFEN_Accueil.this.getCouleur_GEN(0xffffffff),creerPolice_GEN("Roboto",-8f,2,0,1f,0f),0,GWDFFEN_Accueil.this.getCouleur_GEN(0xff222222));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),GWDFFEN_Accueil.this.getCouleur_GEN(0xff404040),GWDFFEN_Accueil.this.getCouleur_GEN(0xff859300),2d,2d,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_Accueil.this.getCouleur_GEN(0xff000000,true));
			activerEcoute();
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				// Same pattern as the other button, but opens mWD_FEN_AppelWLangage, which it also
				// takes from the project singleton.
				WDAPIFenetre.ouvreFille(GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_AppelWLangage);
			} catch(WDErreurNonFatale e) {e.catch_GEN();
			}catch (WDException e) {e.catch_GEN();
			}
		}
	}


	/**
	 * Configures the window's action bar, reaching the enclosing window for its parent and colours
	 * in the same way as the buttons.
	 */
	class GWDACTB_ActionBar extends WDActionBar
	{
		public GWDACTB_ActionBar()
		{
			super();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Accueil.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("","");
			// The left action-bar button is enabled and the right one is disabled, both with empty
			// text values.
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(GWDFFEN_Accueil.this.getCouleur_GEN(0xffffffff),GWDFFEN_Accueil.this.getCouleur_GEN(0xff383226),true,true);
			super.setImageFond("");
			super.setStyleBarreNavigation(GWDFFEN_Accueil.this.getCouleur_GEN(0xff000001,true),GWDFFEN_Accueil.this.getCouleur_GEN(0xff808080));
			// Bar height is fixed at 56.
			super.setHauteurBarre(56);
			super.terminerInitialisation();
		}

		@Override
		public boolean isBarrePersonnalisee()
		{
			// Returns false, so the bar is not treated as custom; its look comes from the style
			// and colour calls in initialiserObjet.
			return false;
		}
	}

}
