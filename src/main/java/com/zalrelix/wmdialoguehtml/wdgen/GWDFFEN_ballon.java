/*
 * Runs a balloon-pumping session inside an HTML control and drives it from native buttons.
 * declarerGlobale builds configuration values and two JavaScript source strings, and
 * demandeMAJAffichage joins them and runs them in HTM_Simple, which installs a window.__BART__
 * object in the page. Each button click runs a short script that calls one __BART__ method and
 * handles the reply in an internal callback. After Start, a timer procedure polls __BART__.getInfo
 * and shows or hides Start, Pump and Collect from the reported status. The timer ends itself when
 * the session finishes or the page object is missing.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIHTML;
import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class GWDFFEN_ballon extends WDFenetre
{
	/**
	 * Activity wrapper whose getFenetre returns the FEN_ballon instance held as mWD_FEN_ballon on
	 * the project object GWDPWM_Dialogue_HTML.getInstance(), instead of creating a window of its
	 * own.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_ballon;
		}
	}

	/**
	 * Collect button: a click runs __BART__.collect() in HTM_Simple and only traces the reply. It
	 * changes no visibility itself; once the trial ends, the polling timer updates the buttons
	 * from the status.
	 */
	class GWDBTN_Bart_Collect extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			// The base click handling runs first, then the script is built and sent; the reply is
			// handled only in the callback below.
			super.clicSurBoutonGauche();
			WDObjet wdVarJS = new WDChaineU();
			// Internal procedure passed to executeJS; the page's result reaches it as two
			// arguments, a success flag and the script's return value.
			WDProcedureInterne callback = new WDProcedureInterne()
			{
				@Override
				public String getNom()
				{
					return "ExécuteJS_Callback_Collect";
				}

				@Override
				public void executer_void(WDObjet... parametre)
				{
					// Rejects any call that does not pass exactly two arguments before they are
					// unpacked as ok and result.
					this.verifNbParametres(parametre.length, 2);
					this.fWD_executeJS_Callback_Collect(parametre[0], parametre[1]);
				}

				@SuppressWarnings("synthetic-access")
				public void fWD_executeJS_Callback_Collect(WDObjet wdParamOk, WDObjet wdParamResultat)
				{
					initExecProcInterne();
					try
					{
						WDObjet wdVarResultat=null;
						// The ok flag is converted but its value is dropped; this callback uses
						// only the reply text.
						WDParametre.traiterParametre(wdParamOk,1,1,0);
						wdVarResultat=WDParametre.traiterParametre(wdParamResultat,2,16,0);
						try
						{
							// Writes, for example, "Collect  COLLECTED", "Collect  NO_PUMP_YET" or
							// "Collect  NOT_RUNNING", which are the strings collectNow returns.
							WDAPITrace.trace(new WDChaineU("Collect  ").opPlus(wdVarResultat));
						}
						catch(WDErreurNonFatale|WDException er)
						{
							// catch_GEN passes runtime errors raised inside the callback to the
							// framework handler, and the finally below still runs
							// finExecProcInterne.
							er.catch_GEN();
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			};

			// The callback is declared with the current call context before executeJS receives it;
			// each click builds and declares a new instance.
			WDAppelContexte.getContexte().declarerProcedureInterne(callback);
			try
			{
				// The wrapper returns the string NO_BART when window.__BART__ or its collect
				// method is absent, for example before the script from demandeMAJAffichage has
				// run, so the callback gets a string instead of a call to an undefined function.
				wdVarJS.setValeur(
					"(function(){\r\n"
					+"if (!window.__BART__ || !window.__BART__.collect) return \"NO_BART\";\r\n"
					+"return window.__BART__.collect();\r\n"
					+"})();");
				// collectNow refuses with UI_NOT_READY, NOT_RUNNING or NO_PUMP_YET. Otherwise it
				// records the trial with its pumps, breakpoint and earned cents, adds those cents
				// to the total and returns COLLECTED. With rewardCents 5 and 12 pumps, 60 cents
				// are banked and the page shows the collected label followed by +$0.60.
				WDAPIHTML.executeJS(mWD_HTM_Simple, wdVarJS.getString(), callback);
			}
			catch(WDErreurNonFatale|WDException er)
			{
				er.catch_GEN();
			}

		}

		/**
		 * Called by initialiserObjet just before terminerInitialisation; for the buttons it only
		 * forwards to activerEcouteurClic.
		 */
		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void initialiserObjet()
		{
			// Base initialisation comes first and terminerInitialisation last; the setters in
			// between give the button's name, label, geometry, styles and animation parameters.
			// setFenetre ties the button to the enclosing window instance through
			// GWDFFEN_ballon.this.
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ballon.this.getWDFenetreThis());
			super.setQuid(3033150198465019278L);
			super.setChecksum("738307767");
			super.setNom("BTN_Bart_Collect");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("ENCAISSER");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			// Collect at (100,449), Pump at (100,505), and Start and Stop at (100,560), each 160
			// by 48, share one column. Scoring sits to the right at (268,566).
			super.setPositionInitiale(100,449);
			super.setTailleInitiale(160,48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(5,1000,1000,500,1000,0,false);
			super.setParamAccessibilite(false,"","");
			// Tab numbers across the five buttons run 1 to 5 with no repeats: Collect 1, Pump 2,
			// Stop 3, Start 4, Scoring 5.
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
			// The same label arguments repeat for the resting, hover and pressed states, and the
			// same frame arguments repeat in the four frame calls below. A style change has to be
			// made in each of those calls to keep the states alike.
			super.setStyleLibelleRepos(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_ballon.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Pump button: a click runs __BART__.pump() and traces the reply. Like Collect, it leaves
	 * visibility to the polling timer.
	 */
	class GWDBTN_Bart_Pump extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet wdVarJS = new WDChaineU();
			WDProcedureInterne callback = new WDProcedureInterne()
			{
				@Override
				public String getNom()
				{
					return "ExécuteJS_Callback_Pump";
				}

				@Override
				public void executer_void(WDObjet... parametre)
				{
					this.verifNbParametres(parametre.length, 2);
					this.fWD_executeJS_Callback_Pump(parametre[0], parametre[1]);
				}

				@SuppressWarnings("synthetic-access")
				public void fWD_executeJS_Callback_Pump(WDObjet wdParamOk, WDObjet wdParamResultat)
				{
					initExecProcInterne();
					try
					{
						WDObjet wdVarResultat=null;
						WDParametre.traiterParametre(wdParamOk,1,1,0);
						wdVarResultat=WDParametre.traiterParametre(wdParamResultat,2,16,0);
						try
						{
							// Replies come from pumpNow. When the pump is refused they are
							// UI_NOT_READY, COUNTDOWN_ACTIVE, BETWEEN_TRIALS, FINISHED or
							// NOT_RUNNING; otherwise they are PUMPED or POPPED.
							WDAPITrace.trace(new WDChaineU("Pump  ").opPlus(wdVarResultat));
						}
						catch(WDErreurNonFatale|WDException er)
						{
							er.catch_GEN();
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			};

			WDAppelContexte.getContexte().declarerProcedureInterne(callback);
			try
			{
				// Each accepted pump adds rewardCents to the pending amount and takes the next
				// value from the shuffled pop pool. It also grows the target radius by a factor of
				// sqrt(pumps/maxPumps)*1.8, capped at 1, across the span between base and maximum
				// radius. In a 360x640 view the base is 50.4 and the maximum 129.6; after 10 of
				// 128 pumps the factor is about 0.50, giving a target near 90. From pump 40 the
				// factor is capped and the balloon stops growing.
				wdVarJS.setValeur(
					"(function(){\r\n"
					+"if (!window.__BART__ || !window.__BART__.pump) return \"NO_BART\";\r\n"
					+"return window.__BART__.pump();\r\n"
					+"})();");
				WDAPIHTML.executeJS(mWD_HTM_Simple, wdVarJS.getString(), callback);
			}
			catch(WDErreurNonFatale|WDException er)
			{
				er.catch_GEN();
			}

		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ballon.this.getWDFenetreThis());
			super.setQuid(3033144108199254841L);
			super.setChecksum("736167640");
			super.setNom("BTN_Bart_Pump");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("GONFLER");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(100,505);
			super.setTailleInitiale(160,48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(5,1000,1000,500,1000,0,false);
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
			// The label colour value used here for the resting, hover and pressed states differs
			// from the one the other four buttons share; the frames match theirs.
			super.setStyleLibelleRepos(GWDFFEN_ballon.this.getCouleur_GEN(-16776961),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_ballon.this.getCouleur_GEN(-16776961),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_ballon.this.getCouleur_GEN(-16776961),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_ballon.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Scoring button: asks the page for __BART__.getScoring(), which returns JSON text, and shows
	 * the figures in an info dialog.
	 */
	class GWDBTN_Bart_Scoring extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet wdVarJS = new WDChaineU();
			WDProcedureInterne callback = new WDProcedureInterne()
			{
				@Override
				public String getNom()
				{
					return "ExécuteJS_Callback_Scoring";
				}

				@Override
				public void executer_void(WDObjet... parametre)
				{
					this.verifNbParametres(parametre.length, 2);
					this.fWD_executeJS_Callback_Scoring(parametre[0], parametre[1]);
				}

				@SuppressWarnings("synthetic-access")
				public void fWD_executeJS_Callback_Scoring(WDObjet wdParamOk, WDObjet wdParamResultat)
				{
					initExecProcInterne();
					try
					{
						// wdVarJSON holds the reply as text for jsonVersVariant, wdVarSC holds the
						// parsed variant that is read by key, and wdVarMsg collects the dialog
						// text.
						WDObjet wdVarJSON=new WDChaineA();
						WDObjet wdVarSC=new WDVariant();
						WDObjet wdVarMsg=new WDChaineU();
						WDObjet wdVarOk=null;
						WDObjet wdVarResultat=null;
						wdVarOk=WDParametre.traiterParametre(wdParamOk,1,1,0);
						wdVarResultat=WDParametre.traiterParametre(wdParamResultat,2,16,0);
						try
						{
							// When the flag reports a failed execution, the last runtime error
							// message from erreurInfo is shown instead of any result.
							if(!wdVarOk.getBoolean())
							{
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
							}
							else
							{
								WDAPITrace.trace(wdVarResultat);
								// NO_BART comes from the wrapper when __BART__ is absent, and {}
								// comes from getScoring when JSON.stringify throws; both end here.
								// Both comparisons are evaluated, because | does not
								// short-circuit.
								if((wdVarResultat.opEgal("NO_BART",0) | wdVarResultat.opEgal("{}",0)))
								{
									WDAPIDialogue.info("Pas de donnees BART disponibles.");
								}
								else
								{
									wdVarJSON.setValeur(wdVarResultat);
									// The reply is parsed into a variant whose members are read by
									// key below. Those keys must match the object built by
									// getScoring in the page script.
									wdVarSC.setValeur(WDAPIVariant.jsonVersVariant(wdVarJSON));
									wdVarMsg.setValeur("RESULTATS BART\r\n\r\n");
									// For a session of 5 trials with 3 collected and 2 exploded,
									// these lines show 5, 3 and 2. n_trials counts recorded trials
									// only, so a balloon still in progress is not included.
									wdVarMsg.opPlusEgal(new WDChaineU("Essais : ").opPlus(wdVarSC.get("n_trials")).opPlus("\r\n"));
									wdVarMsg.opPlusEgal(new WDChaineU("  encaisses : ").opPlus(wdVarSC.get("n_collected")).opPlus("\r\n"));
									wdVarMsg.opPlusEgal(new WDChaineU("  eclates   : ").opPlus(wdVarSC.get("n_exploded")).opPlus("\r\n").opPlus("\r\n"));
									// The adjusted average counts only collected trials. With
									// collected pump counts of 20, 30 and 40 the average is 30,
									// and z is (30-38)/14, rounded to -0.57.
									wdVarMsg.opPlusEgal(new WDChaineU("Pompages moyens ajustes : ").opPlus(wdVarSC.get("adj_avg_pumps")).opPlus("\r\n"));
									wdVarMsg.opPlusEgal(new WDChaineU("Z-score                 : ").opPlus(wdVarSC.get("z_score")).opPlus("\r\n"));
									// Categories follow the z cut-offs -1.5, -0.5, 0.5 and 1.5,
									// from TRES_FAIBLE to TRES_ELEVE; a z of -0.57 gives FAIBLE.
									// With no collected trial the average is 0, getZScore returns
									// 0 and the category is MODAL.
									wdVarMsg.opPlusEgal(new WDChaineU("Categorie               : ").opPlus(wdVarSC.get("risk_category")).opPlus("\r\n").opPlus("\r\n"));
									// sd_intra is the population standard deviation of the
									// collected pump counts. For 20, 30 and 40 the squared
									// deviations sum to 200, and 200 divided by 3 is 66.67, so the
									// result is about 8.16.
									wdVarMsg.opPlusEgal(new WDChaineU("SD intra-sujet          : ").opPlus(wdVarSC.get("sd_intra")).opPlus("\r\n"));
									// The explosion rate is exploded trials over recorded trials,
									// rounded to three decimals; 2 of 5 gives 0.4.
									wdVarMsg.opPlusEgal(new WDChaineU("Taux d explosion        : ").opPlus(wdVarSC.get("explosion_rate")).opPlus("\r\n").opPlus("\r\n"));
									// total_earned_usd is totalCents divided by 100, so 185 cents
									// appear as $1.85, with the dollar sign added here.
									wdVarMsg.opPlusEgal(new WDChaineU("Gains totaux : $").opPlus(wdVarSC.get("total_earned_usd")).opPlus("\r\n").opPlus("\r\n"));
									// norms_mean and norms_sd are the fixed constants 38 and 14 in
									// BART_NORMS, the same ones used for the z-score.
									wdVarMsg.opPlusEgal(new WDChaineU("Normes : M=").opPlus(wdVarSC.get("norms_mean")).opPlus(" SD=").opPlus(wdVarSC.get("norms_sd")));
									WDAPIDialogue.info(wdVarMsg.getString());
								}
							}
						}
						catch(WDErreurNonFatale|WDException er)
						{
							er.catch_GEN();
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			};

			WDAppelContexte.getContexte().declarerProcedureInterne(callback);
			try
			{
				// getScoring serialises its object with JSON.stringify, so the callback receives
				// text to parse rather than an object.
				wdVarJS.setValeur(
					"(function(){\r\n"
					+"if (!window.__BART__ || !window.__BART__.getScoring) return \"NO_BART\";\r\n"
					+"return window.__BART__.getScoring();\r\n"
					+"})();");
				WDAPIHTML.executeJS(mWD_HTM_Simple, wdVarJS.getString(), callback);
			}
			catch(WDErreurNonFatale|WDException er)
			{
				er.catch_GEN();
			}

		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ballon.this.getWDFenetreThis());
			super.setQuid(3033171742094214974L);
			super.setChecksum("811551743");
			super.setNom("BTN_Bart_Scoring");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("SCORE");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			// At 84 by 37 this button is smaller than the others and sits to the right of the
			// Start/Stop position; no code in this window hides it.
			super.setPositionInitiale(268,566);
			super.setTailleInitiale(84,37);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(5,1000,1000,500,1000,0,false);
			super.setParamAccessibilite(false,"","");
			super.setNumTab(5);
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
			super.setStyleLibelleRepos(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_ballon.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Start button: calls __BART__.start(). Unless the page reports UI_NOT_READY, it hides the
	 * three session buttons and starts the polling timer, which shows them again later.
	 */
	class GWDBTN_Bart_Start extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet wdVarJS = new WDChaineU();
			WDProcedureInterne callback = new WDProcedureInterne()
			{
				@Override
				public String getNom()
				{
					return "ExécuteJS_Callback_Start";
				}

				@Override
				public void executer_void(WDObjet... parametre)
				{
					this.verifNbParametres(parametre.length, 2);
					this.fWD_executeJS_Callback_Start(parametre[0], parametre[1]);
				}

				@SuppressWarnings("synthetic-access")
				public void fWD_executeJS_Callback_Start(WDObjet wdParamOk, WDObjet wdParamResultat)
				{
					initExecProcInterne();
					try
					{
						WDObjet wdVarResultat=null;
						WDParametre.traiterParametre(wdParamOk,1,1,0);
						wdVarResultat=WDParametre.traiterParametre(wdParamResultat,2,16,0);
						try
						{
							// Typical traces are "Start  COUNTDOWN_STARTED" when countdownMs is
							// above 0, "Start  STARTED" when it is 0, and "Start  ALREADY_RUNNING"
							// during a session.
							WDAPITrace.trace(new WDChaineU("Start  ").opPlus(wdVarResultat));
							// UI_NOT_READY means initUI has not yet built the page elements, for
							// example while ensureBodyThenInit is still waiting for document.body.
							// Nothing else changes, so the user can click again.
							if(wdVarResultat.opEgal("UI_NOT_READY",0))
							{
								{
									// Afficher un Message.
									WDAPIDialogue.info(  // texte (Chaîne)
															"UI BART pas encore prete. Reessaie dans 1 seconde."
														);
								}
							}
							else
							{
								// Every other reply lands here, including NO_BART, ALREADY_RUNNING
								// and COUNTDOWN_RUNNING. For NO_BART the first poll only ends the
								// timer; otherwise it sets visibility from the status. During
								// COUNTDOWN all three buttons stay hidden until RUNNING is
								// reported.
								mWD_BTN_Bart_Start.setProp(EWDPropriete.PROP_VISIBLE,false);
								mWD_BTN_Bart_Pump.setProp(EWDPropriete.PROP_VISIBLE,false);
								mWD_BTN_Bart_Collect.setProp(EWDPropriete.PROP_VISIBLE,false);
								// Starts the repeating Checktiming_BART procedure. Stop, or a poll
								// that sees FINISHED, CLOSED or NO_BART, ends it through
								// finAutomatismeProcedure.
								fWD_checktiming_BART();
							}
						}
						catch(WDErreurNonFatale|WDException er)
						{
							er.catch_GEN();
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			};

			WDAppelContexte.getContexte().declarerProcedureInterne(callback);
			try
			{
				// start() resets the trial, totals, counts and trial list, and resumes audio. It
				// then either opens the countdown overlay with status COUNTDOWN or, when
				// countdownMs is 0, creates the first balloon at once and sets RUNNING.
				wdVarJS.setValeur(
					"(function(){\r\n"
					+"if (!window.__BART__ || !window.__BART__.start) return \"NO_BART\";\r\n"
					+"return window.__BART__.start();\r\n"
					+"})();");
				WDAPIHTML.executeJS(mWD_HTM_Simple, wdVarJS.getString(), callback);
			}
			catch(WDErreurNonFatale|WDException er)
			{
				er.catch_GEN();
			}

		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ballon.this.getWDFenetreThis());
			super.setQuid(3033143446773677849L);
			super.setChecksum("735554078");
			super.setNom("BTN_Bart_Start");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("START");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(100,560);
			super.setTailleInitiale(160,48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(5,1000,1000,500,1000,0,false);
			super.setParamAccessibilite(false,"","");
			super.setNumTab(4);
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
			super.setStyleLibelleRepos(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_ballon.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Stop button: calls __BART__.stop() and, on success, restores the layout shown before the
	 * session and ends the polling timer.
	 */
	class GWDBTN_Bart_Stop extends WDBouton
	{
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet wdVarJS = new WDChaineU();
			WDProcedureInterne callback = new WDProcedureInterne()
			{
				@Override
				public String getNom()
				{
					return "ExécuteJS_Callback_Stop";
				}

				@Override
				public void executer_void(WDObjet... parametre)
				{
					this.verifNbParametres(parametre.length, 2);
					this.fWD_executeJS_Callback_Stop(parametre[0], parametre[1]);
				}

				@SuppressWarnings("synthetic-access")
				public void fWD_executeJS_Callback_Stop(WDObjet wdParamOk, WDObjet wdParamResultat)
				{
					initExecProcInterne();
					try
					{
						WDObjet wdVarOk=null;
						// Unlike Collect and Pump, this callback keeps and tests the flag; the
						// reply text is converted but not read.
						wdVarOk=WDParametre.traiterParametre(wdParamOk,1,1,0);
						WDParametre.traiterParametre(wdParamResultat,2,16,0);
						try
						{
							if(!wdVarOk.getBoolean())
							{
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
							}
							else
							{
								// Start comes back, and Pump and Collect go away. Nothing in this
								// window changes the Stop button's own visibility.
								mWD_BTN_Bart_Start.setProp(EWDPropriete.PROP_VISIBLE,true);
								mWD_BTN_Bart_Pump.setProp(EWDPropriete.PROP_VISIBLE,false);
								mWD_BTN_Bart_Collect.setProp(EWDPropriete.PROP_VISIBLE,false);
								// Ends the polling loop by its qualified name. Without this, the
								// timer would keep polling, read the READY status, fall into its
								// last branch and hide Start again.
								WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_ballon.Checktiming_BART"));
							}
						}
						catch(WDErreurNonFatale|WDException er)
						{
							er.catch_GEN();
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			};

			WDAppelContexte.getContexte().declarerProcedureInterne(callback);
			try
			{
				// stop() clears the pending next-trial timeout, cancels any countdown and removes
				// the overlay and outcome text. It then resets status to READY with trial and
				// pumps at 0 and returns STOPPED_READY. totalCents, the counts and the trial list
				// are kept, so getScoring still reports the stopped session.
				wdVarJS.setValeur(
					"(function(){\r\n"
					+"if (!window.__BART__ || !window.__BART__.stop) return \"NO_BART\";\r\n"
					+"return window.__BART__.stop();\r\n"
					+"})();");
				WDAPIHTML.executeJS(mWD_HTM_Simple, wdVarJS.getString(), callback);
			}
			catch(WDErreurNonFatale|WDException er)
			{
				er.catch_GEN();
			}

		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ballon.this.getWDFenetreThis());
			super.setQuid(3033151177717921760L);
			super.setChecksum("738666989");
			super.setNom("BTN_Bart_Stop");
			super.setType(4);
			super.setBulle("");
			super.setLibelle("STOP");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			// Stop has the same position (100,560) and size as Start; Start's altitude is 3 and
			// Stop's is 1.
			super.setPositionInitiale(100,560);
			super.setTailleInitiale(160,48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(5,1000,1000,500,1000,0,false);
			super.setParamAccessibilite(false,"","");
			super.setNumTab(3);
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
			super.setStyleLibelleRepos(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleSurvol(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setStyleLibelleEnfonce(GWDFFEN_ballon.this.getCouleur_GEN(-2302756),creerPolice_GEN("Roboto", -8.0F, 2, 0, 1.0F, 0.0F),0,GWDFFEN_ballon.this.getCouleur_GEN(-14540254));
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setCadreGrise(WDCadreFactory.creerCadre_GEN(2,GWDFFEN_ballon.this.getCouleur_GEN(-243269632, true),GWDFFEN_ballon.this.getCouleur_GEN(-1),GWDFFEN_ballon.this.getCouleur_GEN(-13619152),2.0D,2.0D,1,1,0,null));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond("",1,0,1,1);
			super.setParamAnimationChamp(41,32,300);
			super.setParamAnimationChamp(42,1,200);
			super.setMarges(3,3,2);
			super.setDefilementAutomatique(false);
			super.setStyleMonochrome(GWDFFEN_ballon.this.getCouleur_GEN(-16777216, true));
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * HTML control that hosts the page script. It registers no listeners of its own, and every
	 * exchange with it in this window goes through WDAPIHTML.executeJS.
	 */
	class GWDHTM_Simple extends WDChampHTML
	{
		@Override
		public void activerEcoute()
		{
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_ballon.this.getWDFenetreThis());
			super.setQuid(3033138808203592746L);
			super.setChecksum("730156239");
			super.setNom("HTM_Simple");
			super.setType(23);
			super.setBulle("");
			super.setLibelle("HTML");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(1,2);
			super.setTailleInitiale(359,489);
			// The starting page is a minimal document with a viewport meta tag, body styles and an
			// empty div. initUI later appends its own fixed full-screen container to this body,
			// and because a viewport meta tag is already present, initUI adds none.
			super.setValeurInitiale("<html>\r\n"
				+"<head>\r\n"
				+"<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\r\n"
				+"\r\n"
				+"<style>\r\n"
				+"\tbody {\r\n"
				+"\t\tmargin: 0;\r\n"
				+"\t\tpadding: 0;\r\n"
				+"\t\theight: 100%;\r\n"
				+"\t\tcolor:#212121; \r\n"
				+"\t\tbackground-color:#fff;\r\n"
				+"\t\tfont-size:16px;\r\n"
				+"\t\tfont-family:Roboto,Arial, sans-serif;\r\n"
				+"\t}\r\n"
				+"</style>\r\n"
				+"\r\n"
				+"</head>\r\n"
				+"\r\n"
				+"<body>\r\n"
				+"\r\n"
				+"<div style=\"width=100%; margin:16px;\">\r\n"
				+"\r\n"
				+"</div>\r\n"
				+"\r\n"
				+"</body>\r\n"
				+"</html>");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			// The control starts hidden; demandeMAJAffichage makes it visible right after sending
			// the script.
			super.setVisibleInitial(false);
			super.setAltitude(2);
			super.setAncrageInitial(4,1000,1000,500,1000,0,false);
			super.setParamAccessibilite(false,"","");
			super.setParamSecurite(false,false);
			super.setParamZoom(false);
			super.setTauxParallaxe(0,0,false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(GWDFFEN_ballon.this.getCouleur_GEN(-16777216),creerPolice_GEN("MS Shell Dlg", -7.0F, 2, 0, 1.0F, 0.0F),-1,0,GWDFFEN_ballon.this.getCouleur_GEN(-8355712));
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,GWDFFEN_ballon.this.getCouleur_GEN(-251658240, true),GWDFFEN_ballon.this.getCouleur_GEN(-218103808, true),GWDFFEN_ballon.this.getCouleur_GEN(-15725043),2.0D,2.0D,0,1,0,null),0,0,0,0);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	/**
	 * Window globals stay as WDVarNonAllouee.ref until declarerGlobale allocates, fills and
	 * registers each one.
	 */
	public WDObjet vWD_nNbTrials = WDVarNonAllouee.ref;
	public WDObjet vWD_nMaxPumps = WDVarNonAllouee.ref;
	public WDObjet vWD_nRewardCents = WDVarNonAllouee.ref;
	public WDObjet vWD_nInterTrialMs = WDVarNonAllouee.ref;
	public WDObjet vWD_nCountDownMs = WDVarNonAllouee.ref;
	public WDObjet vWD_sCountMsg = WDVarNonAllouee.ref;
	public WDObjet vWD_sSubjectId = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorBg = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorPanel = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorInk = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorInkDim = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorAccent = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorGain = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorBalloon = WDVarNonAllouee.ref;
	public WDObjet vWD_sColorBalloonHi = WDVarNonAllouee.ref;
	public WDObjet vWD_sLblTotal = WDVarNonAllouee.ref;
	public WDObjet vWD_sLblExploded = WDVarNonAllouee.ref;
	public WDObjet vWD_sLblCollected = WDVarNonAllouee.ref;
	public WDObjet vWD_sLblFinished = WDVarNonAllouee.ref;
	public WDObjet vWD_sCfg = WDVarNonAllouee.ref;
	public WDObjet vWD_sCode1JS = WDVarNonAllouee.ref;
	public WDObjet vWD_sCode2JS = WDVarNonAllouee.ref;
	/**
	 * Control instances created by creerChamps; the click handlers and callbacks reach the
	 * controls through these fields.
	 */
	public GWDHTM_Simple mWD_HTM_Simple;
	public GWDBTN_Bart_Start mWD_BTN_Bart_Start;
	public GWDBTN_Bart_Pump mWD_BTN_Bart_Pump;
	public GWDBTN_Bart_Collect mWD_BTN_Bart_Collect;
	public GWDBTN_Bart_Scoring mWD_BTN_Bart_Scoring;
	public GWDBTN_Bart_Stop mWD_BTN_Bart_Stop;

	/**
	 * Only constructs the controls; initialiserObjet configures and adds them afterwards.
	 * creerChamps must therefore run first, or those calls would dereference null fields.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_BTN_Bart_Stop=new GWDBTN_Bart_Stop();
		mWD_HTM_Simple=new GWDHTM_Simple();
		mWD_BTN_Bart_Start=new GWDBTN_Bart_Start();
		mWD_BTN_Bart_Pump=new GWDBTN_Bart_Pump();
		mWD_BTN_Bart_Collect=new GWDBTN_Bart_Collect();
		mWD_BTN_Bart_Scoring=new GWDBTN_Bart_Scoring();
	}

	// Runs Checktiming_BART every 100 ms through the timer executor
	public void fWD_checktiming_BART()
	{
		// The automatic procedure is registered under the name Checktiming_BART, with this window
		// passed in. The stop calls use the qualified name FEN_ballon.Checktiming_BART, so both
		// names must be changed together.
		WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("Checktiming_BART",0,100L,0,this,1,new WDObjet[0]);
	}

	/**
	 * Body run on each timer tick. It sends a getInfo request to the page and does all its work in
	 * the callback, so each tick creates and declares a fresh callback.
	 */
	@SuppressWarnings("unused")
	public void fWD_checktiming_BART_autoWX()
	{
		// Opens the local-procedure frame under the timer's name; the finally below closes it even
		// when building or sending the script fails.
		initExecProcLocale("Checktiming_BART");
		try
		{
			WDObjet wdVarJS = new WDChaineU();
			WDProcedureInterne callback = new WDProcedureInterne()
			{
				@Override
				public String getNom()
				{
					return "ExécuteJS_Callback_Info";
				}

				@Override
				public void executer_void(WDObjet... parametre)
				{
					this.verifNbParametres(parametre.length, 2);
					this.fWD_executeJS_Callback_Info(parametre[0], parametre[1]);
				}

				@SuppressWarnings("synthetic-access")
				public void fWD_executeJS_Callback_Info(WDObjet wdParamOk, WDObjet wdParamResultat)
				{
					initExecProcInterne();
					try
					{
						// Flags derived from the reply text, one for each status string and one
						// for the NO_BART marker.
						WDObjet wdVarEst_compte=new WDBooleen();
						WDObjet wdVarEst_en_cours=new WDBooleen();
						WDObjet wdVarEst_entre_essais=new WDBooleen();
						WDObjet wdVarEst_termine=new WDBooleen();
						WDObjet wdVarEst_ferme=new WDBooleen();
						WDObjet wdVarPas_de_bart=new WDBooleen();
						WDObjet wdVarOk=null;
						WDObjet wdVarResultat=null;
						wdVarOk=WDParametre.traiterParametre(wdParamOk,1,1,0);
						wdVarResultat=WDParametre.traiterParametre(wdParamResultat,2,16,0);
						try
						{
							if(!wdVarOk.getBoolean())
							{
								WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
							}
							else
							{
								WDAPITrace.trace(wdVarResultat);
								// Detection is a substring search on the serialised getInfo
								// object. JSON.stringify writes no spaces, so a reply starting
								// {"status":"RUNNING","uiReady":true contains "status":"RUNNING"
								// and position returns a value above 0. When there is no match,
								// position returns 0 and the flag is false.
								wdVarEst_compte.setValeur((WDAPIChaine.position(wdVarResultat,new WDChaineU("\"status\":\"COUNTDOWN\"")).opSup(0)));
								wdVarEst_en_cours.setValeur((WDAPIChaine.position(wdVarResultat,new WDChaineU("\"status\":\"RUNNING\"")).opSup(0)));
								wdVarEst_entre_essais.setValeur((WDAPIChaine.position(wdVarResultat,new WDChaineU("\"status\":\"BETWEEN_TRIALS\"")).opSup(0)));
								wdVarEst_termine.setValeur((WDAPIChaine.position(wdVarResultat,new WDChaineU("\"status\":\"FINISHED\"")).opSup(0)));
								wdVarEst_ferme.setValeur((WDAPIChaine.position(wdVarResultat,new WDChaineU("\"status\":\"CLOSED\"")).opSup(0)));
								// NO_BART is searched for anywhere in the text, matching the bare
								// string the wrapper returns when __BART__ or getInfo is missing.
								wdVarPas_de_bart.setValeur((WDAPIChaine.position(wdVarResultat,new WDChaineU("NO_BART")).opSup(0)));
								// Branches are checked in the order FINISHED, then CLOSED or
								// NO_BART, then RUNNING. Anything else, including READY, COUNTDOWN
								// and BETWEEN_TRIALS, hides all three buttons. After a collect,
								// for example, the page reports BETWEEN_TRIALS for interTrialMs
								// (900 here), so Pump and Collect stay hidden for about nine polls
								// and return once RUNNING is seen.
								if(wdVarEst_termine.getBoolean())
								{
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Start.setProp(EWDPropriete.PROP_VISIBLE,true);
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Pump.setProp(EWDPropriete.PROP_VISIBLE,false);
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Collect.setProp(EWDPropriete.PROP_VISIBLE,false);
									// With the session finished, only Start is shown and the loop
									// stops, so no further getInfo calls are made.
									WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_ballon.Checktiming_BART"));
								}
								else if((wdVarEst_ferme.getBoolean() | wdVarPas_de_bart.getBoolean()))
								{
									// CLOSED (the running flag cleared) or a missing __BART__
									// stops polling without changing any button visibility.
									WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_ballon.Checktiming_BART"));
								}
								else if(wdVarEst_en_cours.getBoolean())
								{
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Start.setProp(EWDPropriete.PROP_VISIBLE,false);
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Pump.setProp(EWDPropriete.PROP_VISIBLE,true);
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Collect.setProp(EWDPropriete.PROP_VISIBLE,true);
								}
								else
								{
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Start.setProp(EWDPropriete.PROP_VISIBLE,false);
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Pump.setProp(EWDPropriete.PROP_VISIBLE,false);
									// Activer/Désactiver / Afficher/Masquer le champ
									mWD_BTN_Bart_Collect.setProp(EWDPropriete.PROP_VISIBLE,false);
								}
							}
						}
						catch(WDErreurNonFatale|WDException er)
						{
							er.catch_GEN();
						}
					}
					finally
					{
						finExecProcInterne();
					}
				}
			};

			WDAppelContexte.getContexte().declarerProcedureInterne(callback);
			try
			{
				// getInfo returns JSON text whose status comes from getStatus: CLOSED when
				// __BART__.running is false, COUNTDOWN while the countdown is active, and
				// state.status otherwise. The text also carries counters such as trial, pumps and
				// totalCents; if serialising fails, getInfo returns just the trial number.
				wdVarJS.setValeur(
					"(function(){\r\n"
					+"if (!window.__BART__ || !window.__BART__.getInfo) return \"NO_BART\";\r\n"
					+"return window.__BART__.getInfo();\r\n"
					+"})();");
				WDAPIHTML.executeJS(mWD_HTM_Simple, wdVarJS.getString(), callback);
			}
			catch(WDErreurNonFatale|WDException er)
			{
				er.catch_GEN();
			}

		}
		finally
		{
			// Closes the frame opened by initExecProcLocale; the callback runs in its own
			// internal-procedure frame.
			finExecProcLocale();
		}
	}

	/**
	 * The window itself registers no listeners.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Allocates every window global in a fixed order. sCfg reads the values declared before it,
	 * and sCode1JS reads sCfg, so both must stay after the values they embed. Each value is
	 * captured as text at that moment, so a later change to nNbTrials, for example, does not reach
	 * the page script.
	 */
	@Override
	public void declarerGlobale(WDObjet[] parametre)
	{
		super.declarerGlobale(parametre,0,0);
		try
		{
			vWD_nNbTrials=new WDEntier4();

			// Ten trials per session; the page falls back to its default of 30 only when the
			// configured value is not a finite number.
			vWD_nNbTrials.setValeur(10);
			vWD_nNbTrials=ajouterVariableGlobale("nNbTrials",vWD_nNbTrials,0,0);
			vWD_nMaxPumps=new WDEntier4();

			// The pop pool holds the values 1 to 128, so every balloon pops at pump 128 at the
			// latest.
			vWD_nMaxPumps.setValeur(128);
			vWD_nMaxPumps=ajouterVariableGlobale("nMaxPumps",vWD_nMaxPumps,1,0);
			vWD_nRewardCents=new WDEntier4();

			// Cents added per pump; at 5 cents, a balloon collected after 20 pumps banks $1.00.
			vWD_nRewardCents.setValeur(5);
			vWD_nRewardCents=ajouterVariableGlobale("nRewardCents",vWD_nRewardCents,2,0);
			vWD_nInterTrialMs=new WDEntier4();

			// Pause in milliseconds between a trial's outcome and the next balloon.
			vWD_nInterTrialMs.setValeur(900);
			vWD_nInterTrialMs=ajouterVariableGlobale("nInterTrialMs",vWD_nInterTrialMs,3,0);
			vWD_nCountDownMs=new WDEntier4();

			// Countdown length before the first balloon; a value of 0 makes start() skip the
			// overlay and begin immediately.
			vWD_nCountDownMs.setValeur(3000);
			vWD_nCountDownMs=ajouterVariableGlobale("nCountDownMs",vWD_nCountDownMs,4,0);
			vWD_sCountMsg=new WDChaineU();

			// Message shown above the countdown number in the overlay card.
			vWD_sCountMsg.setValeur("Préparez vous");
			vWD_sCountMsg=ajouterVariableGlobale("sCountMsg",vWD_sCountMsg,5,0);
			vWD_sSubjectId=new WDChaineU();

			// The subject id is "S" followed by the number built from hasard(9000) plus 1000; a
			// draw of 234 gives S1234. It is drawn once per declaration, goes into sCfg, and
			// appears in getInfo, in getTrialsJSON and on each CSV line.
			vWD_sSubjectId.setValeur(new WDChaineU("S").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("%1"),WDAPIDiversSTD.hasard(9000).opPlus(1000))));
			vWD_sSubjectId=ajouterVariableGlobale("sSubjectId",vWD_sSubjectId,6,0);
			vWD_sColorBg=new WDChaineU();

			// The colour strings from here to sColorBalloonHi pass unchanged into the page as CSS
			// colours; the page substitutes its own defaults only for empty values.
			vWD_sColorBg.setValeur("#0D0E10");
			vWD_sColorBg=ajouterVariableGlobale("sColorBg",vWD_sColorBg,7,0);
			vWD_sColorPanel=new WDChaineU();

			vWD_sColorPanel.setValeur("#14161A");
			vWD_sColorPanel=ajouterVariableGlobale("sColorPanel",vWD_sColorPanel,8,0);
			vWD_sColorInk=new WDChaineU();

			vWD_sColorInk.setValeur("#E8E6DF");
			vWD_sColorInk=ajouterVariableGlobale("sColorInk",vWD_sColorInk,9,0);
			vWD_sColorInkDim=new WDChaineU();

			vWD_sColorInkDim.setValeur("#8A877E");
			vWD_sColorInkDim=ajouterVariableGlobale("sColorInkDim",vWD_sColorInkDim,10,0);
			vWD_sColorAccent=new WDChaineU();

			vWD_sColorAccent.setValeur("#D94E2B");
			vWD_sColorAccent=ajouterVariableGlobale("sColorAccent",vWD_sColorAccent,11,0);
			vWD_sColorGain=new WDChaineU();

			vWD_sColorGain.setValeur("#6FB87A");
			vWD_sColorGain=ajouterVariableGlobale("sColorGain",vWD_sColorGain,12,0);
			vWD_sColorBalloon=new WDChaineU();

			vWD_sColorBalloon.setValeur("#C43A1D");
			vWD_sColorBalloon=ajouterVariableGlobale("sColorBalloon",vWD_sColorBalloon,13,0);
			vWD_sColorBalloonHi=new WDChaineU();

			vWD_sColorBalloonHi.setValeur("#EE6A4A");
			vWD_sColorBalloonHi=ajouterVariableGlobale("sColorBalloonHi",vWD_sColorBalloonHi,14,0);
			vWD_sLblTotal=new WDChaineU();

			// Labels shown on the page: the heading above the total, the exploded and collected
			// outcome texts (the collected one followed by +$amount), and the text shown at the
			// end of the session.
			vWD_sLblTotal.setValeur("GAINS");
			vWD_sLblTotal=ajouterVariableGlobale("sLblTotal",vWD_sLblTotal,18,0);
			vWD_sLblExploded=new WDChaineU();

			vWD_sLblExploded.setValeur("ECLATE");
			vWD_sLblExploded=ajouterVariableGlobale("sLblExploded",vWD_sLblExploded,19,0);
			vWD_sLblCollected=new WDChaineU();

			vWD_sLblCollected.setValeur("ENCAISSE");
			vWD_sLblCollected=ajouterVariableGlobale("sLblCollected",vWD_sLblCollected,20,0);
			vWD_sLblFinished=new WDChaineU();

			vWD_sLblFinished.setValeur("TERMINE");
			vWD_sLblFinished=ajouterVariableGlobale("sLblFinished",vWD_sLblFinished,21,0);
			vWD_sCfg=new WDChaineU();

			// Builds the configuration object as JSON text by concatenation, with numbers inserted
			// bare and strings placed between double quotes. With the defaults above, the text
			// starts {"nbTrials":10,"maxPumps":128,"rewardCents":5. The key names must match the
			// cfg fields the page script reads.
			vWD_sCfg.setValeur(
					new WDChaineU("{\"nbTrials\":").opPlus(new WDChaineU("").opPlus(vWD_nNbTrials)).opPlus(",\"maxPumps\":").opPlus(
					new WDChaineU("").opPlus(vWD_nMaxPumps)).opPlus(",\"rewardCents\":").opPlus(new WDChaineU("").opPlus(vWD_nRewardCents)).opPlus(
					",\"interTrialMs\":").opPlus(new WDChaineU("").opPlus(vWD_nInterTrialMs)).opPlus(",\"countdownMs\":").opPlus(new WDChaineU("").opPlus(
					vWD_nCountDownMs)).opPlus(",\"countMsg\":\"").opPlus(vWD_sCountMsg).opPlus("\"").opPlus(",\"subjectId\":\"")
						.opPlus(vWD_sSubjectId).opPlus("\"").opPlus(",\"colorBg\":\"").opPlus(vWD_sColorBg).opPlus("\"").opPlus(",\"colorPanel\":\"")
								.opPlus(vWD_sColorPanel).opPlus("\"").opPlus(",\"colorInk\":\"").opPlus(vWD_sColorInk).opPlus("\"").opPlus(
										",\"colorInkDim\":\"").opPlus(vWD_sColorInkDim).opPlus("\"").opPlus(",\"colorAccent\":\"").opPlus(vWD_sColorAccent)
											.opPlus("\"").opPlus(",\"colorGain\":\"").opPlus(vWD_sColorGain).opPlus("\"").opPlus(",\"colorBalloon\":\"")
												.opPlus(vWD_sColorBalloon).opPlus("\"").opPlus(",\"colorBalloonHi\":\"").opPlus(vWD_sColorBalloonHi).opPlus(
														"\"").opPlus(",\"lblTotal\":\"").opPlus(vWD_sLblTotal).opPlus("\"").opPlus(",\"lblExploded\":\"")
															.opPlus(vWD_sLblExploded).opPlus("\"").opPlus(",\"lblCollected\":\"").opPlus(vWD_sLblCollected)
																.opPlus("\"").opPlus(",\"lblFinished\":\"").opPlus(vWD_sLblFinished).opPlus("\"}"));
			// The field is reassigned to the return value of ajouterVariableGlobale, and the later
			// expressions, including sCfg and the scripts, read that returned object.
			vWD_sCfg=ajouterVariableGlobale("sCfg",vWD_sCfg,22,0);
			// First half of the page script. It passes through chaineConstruit with sCfg as %1, so
			// every literal percent sign in this half is doubled, as in '50%%'. sCode2JS is not
			// built that way and uses single percent signs.
			vWD_sCode1JS=new WDChaineU();

			// The script opens a function expression that closes only at the end of sCode2JS, so
			// the two halves run only when joined in that order. cfg is the embedded literal:
			// num() replaces non-finite numbers with defaults, and the other fields fall back to
			// built-in strings. If a __BART__ object already has running set, the script only
			// swaps in the new cfg and returns OK_BART_UPDATED_CFG, keeping the current state and
			// UI.
			vWD_sCode1JS.setValeur(WDAPIChaine.chaineConstruit(
					new WDChaineU(
						"(function(){\r\n"
					+"var cfg = (function(){ try { return %1; } catch(e) { return {}; } })();\r\n"
					+"function num(v,d){ v=Number(v); return isFinite(v)?v:d; }\r\n"
					+"function clamp(v,a,b){ return v<a?a:(v>b?b:v); }\r\n"
					+"function fmtUSD(cents){ return (cents/100).toFixed(2); }\r\n"
					+"\r\n"
					+"cfg.nbTrials      = num(cfg.nbTrials, 30);\r\n"
					+"cfg.maxPumps      = num(cfg.maxPumps, 128);\r\n"
					+"cfg.rewardCents   = num(cfg.rewardCents, 5);\r\n"
					+"cfg.interTrialMs  = num(cfg.interTrialMs, 900);\r\n"
					+"cfg.countdownMs   = num(cfg.countdownMs, 3000);\r\n"
					+"cfg.subjectId     = (cfg.subjectId != null) ? (''+cfg.subjectId) : 'S0000';\r\n"
					+"cfg.countMsg      = (cfg.countMsg != null) ? (''+cfg.countMsg) : 'Preparez vous';\r\n"
					+"cfg.colorBg       = cfg.colorBg       || '#0D0E10';\r\n"
					+"cfg.colorPanel    = cfg.colorPanel    || '#14161A';\r\n"
					+"cfg.colorInk      = cfg.colorInk      || '#E8E6DF';\r\n"
					+"cfg.colorInkDim   = cfg.colorInkDim   || '#8A877E';\r\n"
					+"cfg.colorAccent   = cfg.colorAccent   || '#D94E2B';\r\n"
					+"cfg.colorGain     = cfg.colorGain     || '#6FB87A';\r\n"
					+"cfg.colorBalloon  = cfg.colorBalloon  || '#C43A1D';\r\n"
					+"cfg.colorBalloonHi= cfg.colorBalloonHi|| '#EE6A4A';\r\n"
					+"cfg.lblTotal      = cfg.lblTotal      || 'GAINS';\r\n"
					+"cfg.lblExploded   = cfg.lblExploded   || 'ECLATE';\r\n"
					+"cfg.lblCollected  = cfg.lblCollected  || 'ENCAISSE';\r\n"
					+"cfg.lblFinished   = cfg.lblFinished   || 'TERMINE';\r\n"
					+"\r\n"
					+"if (window.__BART__ && window.__BART__.running) {\r\n"
					+"window.__BART__.cfg = cfg;\r\n"
					+"return 'OK_BART_UPDATED_CFG';\r\n"
					+"}\r\n"
					+"\r\n"
					+"// ============== AUDIO ==============\r\n"
					+"var __audioCtx = null;\r\n"
					+"function ensureAudio(){\r\n"
					+"if (__audioCtx) return __audioCtx;\r\n"
					+"var AC = window.AudioContext || window.webkitAudioContext;\r\n"
					+"if (!AC) return null;\r\n"
					+"try { __audioCtx = new AC(); } catch(e){ return null; }\r\n"
					+"return __audioCtx;\r\n"
					+"}\r\n"
					+"function beep(freq, vol, dur){\r\n"
					+"var ac = ensureAudio();\r\n"
					+"if (!ac) return;\r\n"
					+"try {\r\n"
					+"if (ac.state === 'suspended') ac.resume();\r\n"
					+"var o = ac.createOscillator();\r\n"
					+"var g = ac.createGain();\r\n"
					+"o.type = 'sine';\r\n"
					+"o.frequency.value = freq;\r\n"
					+"var v = clamp(vol, 0, 1);\r\n"
					+"var d = dur || 0.05;\r\n"
					+"var t0 = ac.currentTime;\r\n"
					+"g.gain.setValueAtTime(0, t0);\r\n"
					+"g.gain.linearRampToValueAtTime(v, t0 + 0.005);\r\n"
					+"g.gain.linearRampToValueAtTime(0, t0 + d);\r\n"
					+"o.connect(g); g.connect(ac.destination);\r\n"
					+"o.start(t0); o.stop(t0 + d + 0.01);\r\n"
					+"} catch(e) {}\r\n"
					+"}\r\n"
					+"function popSound(){\r\n"
					+"var ac = ensureAudio();\r\n"
					+"if (!ac) return;\r\n"
					+"try {\r\n"
					+"if (ac.state === 'suspended') ac.resume();\r\n"
					+"var t0 = ac.currentTime;\r\n"
					+"var dur = 0.35;\r\n"
					+"var o = ac.createOscillator();\r\n"
					+"var g = ac.createGain();\r\n"
					+"o.type = 'sawtooth';\r\n"
					+"o.frequency.setValueAtTime(180, t0);\r\n"
					+"o.frequency.exponentialRampToValueAtTime(40, t0 + dur);\r\n"
					+"g.gain.setValueAtTime(0, t0);\r\n"
					+"g.gain.linearRampToValueAtTime(0.22, t0 + 0.01);\r\n"
					+"g.gain.linearRampToValueAtTime(0, t0 + dur);\r\n"
					+"o.connect(g); g.connect(ac.destination);\r\n"
					+"o.start(t0); o.stop(t0 + dur + 0.01);\r\n"
					+"} catch(e) {}\r\n"
					+"}\r\n"
					+"\r\n"
					+"// ============== STATE ==============\r\n"
					+"var state = {\r\n"
					+"status: 'READY',\r\n"
					+"trial: 0,\r\n"
					+"pumps: 0,\r\n"
					+"tempCents: 0,\r\n"
					+"totalCents: 0,\r\n"
					+"popped: 0,\r\n"
					+"collected: 0,\r\n"
					+"popPool: [],\r\n"
					+"breakpoint: 0,\r\n"
					+"balloonR: 40,\r\n"
					+"targetR: 40,\r\n"
					+"pumpFlash: 0,\r\n"
					+"trialStartTs: 0,\r\n"
					+"sessionStartTs: 0,\r\n"
					+"trials: [],\r\n"
					+"interBlockUntil: 0\r\n"
					+"};\r\n"
					+"var countdown = { active: false, startMs: 0, durMs: 0 };\r\n"
					+"\r\n"
					+"// UI refs (initialises plus tard)\r\n"
					+"var container = null;\r\n"
					+"var c = null, ctx = null;\r\n"
					+"var gainWrap = null, gainLbl = null, gainVal = null;\r\n"
					+"var flash = null, outcome = null;\r\n"
					+"var overlay = null, overlayMsg = null, overlayCount = null, overlayBar = null;\r\n"
					+"var viewW = 360, viewH = 640, dprUsed = 1;\r\n"
					+"var uiReady = false;\r\n"
					+"\r\n"
					+"// ============== RESIZE robuste ==============\r\n"
					+"function resize(){\r\n"
					+"if (!c) return;\r\n"
					+"var rectW = 0, rectH = 0;\r\n"
					+"try {\r\n"
					+"var rect = container.getBoundingClientRect();\r\n"
					+"rectW = rect.width;\r\n"
					+"rectH = rect.height;\r\n"
					+"} catch(e){}\r\n"
					+"var winW = window.innerWidth || 0;\r\n"
					+"var winH = window.innerHeight || 0;\r\n"
					+"var docW = (document.documentElement && document.documentElement.clientWidth) || 0;\r\n"
					+"var docH = (document.documentElement && document.documentElement.clientHeight) || 0;\r\n"
					+"var bodyW = (document.body && document.body.clientWidth) || 0;\r\n"
					+"var bodyH = (document.body && document.body.clientHeight) || 0;\r\n"
					+"viewW = Math.max(rectW, winW, docW, bodyW);\r\n"
					+"viewH = Math.max(rectH, winH, docH, bodyH);\r\n"
					+"if (viewW < 100) viewW = 360;\r\n"
					+"if (viewH < 100) viewH = 640;\r\n"
					+"dprUsed = Math.max(1, Math.min(2, window.devicePixelRatio || 1));\r\n"
					+"c.width  = Math.floor(viewW * dprUsed);\r\n"
					+"c.height = Math.floor(viewH * dprUsed);\r\n"
					+"c.style.width  = viewW + 'px';\r\n"
					+"c.style.height = viewH + 'px';\r\n"
					+"ctx.setTransform(dprUsed, 0, 0, dprUsed, 0, 0);\r\n"
					+"container.style.width  = viewW + 'px';\r\n"
					+"container.style.height = viewH + 'px';\r\n"
					+"try { console.log('[BART] resize ' + viewW + 'x' + viewH + ' dpr=' + dprUsed); } catch(e){}\r\n"
					+"}\r\n"
					+"\r\n"
					+"// ============== INIT UI (apres body dispo) ==============\r\n"
					+"function initUI(){\r\n"
					+"if (uiReady) return;\r\n"
					+"if (!document || !document.body) return;\r\n"
					+"\r\n"
					+"container = document.createElement('div');\r\n"
					+"container.id = '__bart_container__';\r\n"
					+"container.style.position = 'fixed';\r\n"
					+"container.style.left = '0';\r\n"
					+"container.style.top = '0';\r\n"
					+"container.style.width = '100vw';\r\n"
					+"container.style.height = '100vh';\r\n"
					+"container.style.zIndex = '9999';\r\n"
					+"container.style.background = cfg.colorBg;\r\n"
					+"container.style.overflow = 'hidden';\r\n"
					+"container.style.pointerEvents = 'none';\r\n"
					+"container.style.fontFamily = 'ui-monospace, SFMono-Regular, Menlo, Consolas, monospace';\r\n"
					+"container.style.color = cfg.colorInk;\r\n"
					+"container.style.boxSizing = 'border-box';\r\n"
					+"document.body.appendChild(container);\r\n"
					+"\r\n"
					+"gainWrap = document.createElement('div');\r\n"
					+"gainWrap.style.position = 'absolute';\r\n"
					+"gainWrap.style.top = '20px';\r\n"
					+"gainWrap.style.left = '50%%';\r\n"
					+"gainWrap.style.transform = 'translateX(-50%%)';\r\n"
					+"gainWrap.style.textAlign = 'center';\r\n"
					+"gainWrap.style.width = '90%%';\r\n"
					+"container.appendChild(gainWrap);\r\n"
					+"\r\n"
					+"gainLbl = document.createElement('div');\r\n"
					+"gainLbl.textContent = cfg.lblTotal;\r\n"
					+"gainLbl.style.fontSize = 'clamp(10px, 2.8vw, 13px)';\r\n"
					+"gainLbl.style.letterSpacing = '3px';\r\n"
					+"gainLbl.style.color = cfg.colorInkDim;\r\n"
					+"gainLbl.style.fontWeight = '500';\r\n"
					+"gainWrap.appendChild(gainLbl);\r\n"
					+"\r\n"
					+"gainVal = document.createElement('div');\r\n"
					+"gainVal.id = '__bart_total__';\r\n"
					+"gainVal.innerHTML = '$0.00';\r\n"
					+"gainVal.style.fontSize = 'clamp(36px, 11vw, 64px)';\r\n"
					+"gainVal.style.fontWeight = '300';\r\n"
					+"gainVal.style.letterSpacing = '1px';\r\n"
					+"gainVal.style.color = cfg.colorGain;\r\n"
					+"gainVal.style.marginTop = '6px';\r\n"
					+"gainVal.style.lineHeight = '1';\r\n"
					+"gainWrap.appendChild(gainVal);\r\n"
					+"\r\n"
					+"c = document.createElement('canvas');\r\n"
					+"c.style.position = 'absolute';\r\n"
					+"c.style.left = '0';\r\n"
					+"c.style.top = '0';\r\n"
					+"c.style.width = '100%%';\r\n"
					+"c.style.height = '100%%';\r\n"
					+"container.appendChild(c);\r\n"
					+"ctx = c.getContext('2d');\r\n"
					+"\r\n"
					+"flash = document.createElement('div');\r\n"
					+"flash.style.position = 'absolute';\r\n"
					+"flash.style.left = '0';\r\n"
					+"flash.style.top = '0';\r\n"
					+"flash.style.right = '0';\r\n"
					+"flash.style.bottom = '0';\r\n"
					+"flash.style.pointerEvents = 'none';\r\n"
					+"flash.style.opacity = '0';\r\n"
					+"flash.style.transition = 'opacity 200ms ease-out';\r\n"
					+"flash.style.background = 'radial-gradient(circle at center, ' + cfg.colorAccent + '88 0%%, transparent 60%%)';\r\n"
					+"container.appendChild(flash);\r\n"
					+"\r\n"
					+"outcome = document.createElement('div');\r\n"
					+"outcome.id = '__bart_outcome__';\r\n"
					+"outcome.style.position = 'absolute';\r\n"
					+"outcome.style.left = '50%%';\r\n"
					+"outcome.style.top = '50%%';\r\n"
					+"outcome.style.transform = 'translate(-50%%, -50%%)';\r\n"
					+"outcome.style.fontSize = 'clamp(24px, 7vw, 40px)';\r\n"
					+"outcome.style.fontWeight = '700';\r\n"
					+"outcome.style.letterSpacing = '4px';\r\n"
					+"outcome.style.opacity = '0';\r\n"
					+"outcome.style.transition = 'opacity 200ms';\r\n"
					+"outcome.style.pointerEvents = 'none';\r\n"
					+"outcome.style.textAlign = 'center';\r\n"
					+"outcome.style.width = '90%%';\r\n"
					+"outcome.style.textShadow = '0 4px 18px rgba(0,0,0,0.6)';\r\n"
					+"container.appendChild(outcome);\r\n"
					+"\r\n"
					+"try {\r\n"
					+"if (document.head) {\r\n"
					+"var vp = document.querySelector('meta[name=\"viewport\"]');\r\n"
					+"if (!vp) {\r\n"
					+"vp = document.createElement('meta');\r\n"
					+"vp.name = 'viewport';\r\n"
					+"vp.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no, viewport-fit=cover';\r\n"
					+"document.head.appendChild(vp);\r\n"
					+"}\r\n"
					+"}\r\n"
					+"} catch(e){}\r\n"
					+"\r\n"
					+"uiReady = true;\r\n"
					+"resize();\r\n"
					+"window.addEventListener('resize', resize);\r\n"
					+"window.addEventListener('orientationchange', function(){ setTimeout(resize, 150); });\r\n"
					+"\r\n"
					+"updateUI();\r\n"
					+"render();\r\n"
					+"requestAnimationFrame(tick);\r\n"
					+"try { console.log('[BART] UI prete'); } catch(e){}\r\n"
					+"}\r\n"
					+"\r\n"
					+"function ensureBodyThenInit(){\r\n"
					+"if (document && document.body) { initUI(); return; }\r\n"
					+"if (document && document.readyState === 'loading') {\r\n"
					+"document.addEventListener('DOMContentLoaded', ensureBodyThenInit);\r\n"
					+"return;\r\n"
					+"}\r\n"
					+"setTimeout(ensureBodyThenInit, 30);\r\n"
					+"}"
					),new String[]{vWD_sCfg.getString()}).getString());
			// The rest of this half sets up audio, with a lazily created context, sine beeps and a
			// falling sawtooth pop, all with errors swallowed. It also defines the state record
			// and initUI. resize takes the largest of the container, window, document and body
			// sizes, falls back to 360x640 below 100 px, and clamps the pixel ratio to 1..2. On a
			// 360 px wide screen with ratio 3, the canvas gets 720 backing pixels.
			// ensureBodyThenInit retries every 30 ms, or on DOMContentLoaded, until a body exists.
			vWD_sCode1JS=ajouterVariableGlobale("sCode1JS",vWD_sCode1JS,26,0);
			// Second half of the page script, appended to the first in demandeMAJAffichage. It
			// defines the overlay, trial logic, drawing, scoring, the __BART__ API and the
			// animation loop, then calls ensureBodyThenInit and returns OK_BART_INIT_QUEUED.
			vWD_sCode2JS=new WDChaineU();

			// buildPopPool shuffles 1..maxPumps with a Fisher-Yates pass, and the breakpoint is
			// the index of 1 plus one. pumpNow takes values from the front, so the balloon pops
			// exactly at that pump: if 1 lands at index 17, the 18th pump pops. handlePop and
			// collectNow record the trial. scheduleNextTrial then either ends the session once
			// trial reaches nbTrials, or waits interTrialMs in BETWEEN_TRIALS before a new
			// balloon.
			vWD_sCode2JS.setValeur(
				"\r\n"
				+"// ============== COUNTDOWN overlay ==============\r\n"
				+"function showCountdownOverlay(){\r\n"
				+"if (overlay || !container) return;\r\n"
				+"overlay = document.createElement('div');\r\n"
				+"overlay.style.position = 'absolute';\r\n"
				+"overlay.style.left = '0';\r\n"
				+"overlay.style.top = '0';\r\n"
				+"overlay.style.right = '0';\r\n"
				+"overlay.style.bottom = '0';\r\n"
				+"overlay.style.pointerEvents = 'none';\r\n"
				+"overlay.style.display = 'flex';\r\n"
				+"overlay.style.alignItems = 'center';\r\n"
				+"overlay.style.justifyContent = 'center';\r\n"
				+"overlay.style.padding = '5vw';\r\n"
				+"overlay.style.background = 'rgba(13,14,16,0.92)';\r\n"
				+"overlay.style.boxSizing = 'border-box';\r\n"
				+"\r\n"
				+"var card = document.createElement('div');\r\n"
				+"card.style.position = 'relative';\r\n"
				+"card.style.width = 'min(420px, 86vw)';\r\n"
				+"card.style.padding = '24px 22px';\r\n"
				+"card.style.border = '1px solid ' + cfg.colorPanel;\r\n"
				+"card.style.background = cfg.colorPanel;\r\n"
				+"card.style.borderRadius = '4px';\r\n"
				+"card.style.textAlign = 'center';\r\n"
				+"card.style.boxSizing = 'border-box';\r\n"
				+"overlay.appendChild(card);\r\n"
				+"\r\n"
				+"overlayMsg = document.createElement('div');\r\n"
				+"overlayMsg.textContent = cfg.countMsg;\r\n"
				+"overlayMsg.style.color = cfg.colorInk;\r\n"
				+"overlayMsg.style.fontSize = 'clamp(12px, 3.4vw, 14px)';\r\n"
				+"overlayMsg.style.letterSpacing = '1px';\r\n"
				+"overlayMsg.style.lineHeight = '1.6';\r\n"
				+"overlayMsg.style.marginBottom = '18px';\r\n"
				+"card.appendChild(overlayMsg);\r\n"
				+"\r\n"
				+"overlayCount = document.createElement('div');\r\n"
				+"overlayCount.textContent = '';\r\n"
				+"overlayCount.style.color = cfg.colorAccent;\r\n"
				+"overlayCount.style.fontSize = 'clamp(56px, 16vw, 80px)';\r\n"
				+"overlayCount.style.fontWeight = '300';\r\n"
				+"overlayCount.style.lineHeight = '1';\r\n"
				+"overlayCount.style.marginBottom = '18px';\r\n"
				+"card.appendChild(overlayCount);\r\n"
				+"\r\n"
				+"var pwrap = document.createElement('div');\r\n"
				+"pwrap.style.height = '4px';\r\n"
				+"pwrap.style.background = cfg.colorBg;\r\n"
				+"pwrap.style.overflow = 'hidden';\r\n"
				+"card.appendChild(pwrap);\r\n"
				+"\r\n"
				+"overlayBar = document.createElement('div');\r\n"
				+"overlayBar.style.height = '100%';\r\n"
				+"overlayBar.style.width = '0%';\r\n"
				+"overlayBar.style.background = cfg.colorAccent;\r\n"
				+"pwrap.appendChild(overlayBar);\r\n"
				+"\r\n"
				+"container.appendChild(overlay);\r\n"
				+"}\r\n"
				+"function hideCountdownOverlay(){\r\n"
				+"if (!overlay) return;\r\n"
				+"try { overlay.parentNode && overlay.parentNode.removeChild(overlay); } catch(e){}\r\n"
				+"overlay = null; overlayMsg = null; overlayCount = null; overlayBar = null;\r\n"
				+"}\r\n"
				+"\r\n"
				+"// ============== BART core ==============\r\n"
				+"function buildPopPool(maxP){\r\n"
				+"var pool = [];\r\n"
				+"for (var i = 1; i <= maxP; i++) pool.push(i);\r\n"
				+"for (var j = pool.length - 1; j > 0; j--) {\r\n"
				+"var k = Math.floor(Math.random() * (j + 1));\r\n"
				+"var tmp = pool[j]; pool[j] = pool[k]; pool[k] = tmp;\r\n"
				+"}\r\n"
				+"return pool;\r\n"
				+"}\r\n"
				+"function findBreakpoint(pool){ return pool.indexOf(1) + 1; }\r\n"
				+"\r\n"
				+"function baseRadius(){\r\n"
				+"var minDim = Math.min(viewW, viewH);\r\n"
				+"var r = minDim * 0.14;\r\n"
				+"if (r < 40) r = 40;\r\n"
				+"if (r > 90) r = 90;\r\n"
				+"return r;\r\n"
				+"}\r\n"
				+"function maxRadius(){\r\n"
				+"var minDim = Math.min(viewW, viewH);\r\n"
				+"var r = minDim * 0.36;\r\n"
				+"if (r < 90) r = 90;\r\n"
				+"return r;\r\n"
				+"}\r\n"
				+"\r\n"
				+"function newBalloon(){\r\n"
				+"state.pumps = 0;\r\n"
				+"state.tempCents = 0;\r\n"
				+"var br = baseRadius();\r\n"
				+"state.balloonR = br;\r\n"
				+"state.targetR = br;\r\n"
				+"state.popPool = buildPopPool(cfg.maxPumps);\r\n"
				+"state.breakpoint = findBreakpoint(state.popPool);\r\n"
				+"state.trialStartTs = performance.now();\r\n"
				+"}\r\n"
				+"\r\n"
				+"function showOutcome(txt, color){\r\n"
				+"if (!outcome) return;\r\n"
				+"outcome.textContent = txt;\r\n"
				+"outcome.style.color = color;\r\n"
				+"outcome.style.opacity = '1';\r\n"
				+"}\r\n"
				+"function hideOutcome(){\r\n"
				+"if (!outcome) return;\r\n"
				+"outcome.style.opacity = '0';\r\n"
				+"}\r\n"
				+"function flashExplosion(){\r\n"
				+"if (!flash) return;\r\n"
				+"flash.style.opacity = '1';\r\n"
				+"setTimeout(function(){ if (flash) flash.style.opacity = '0'; }, 280);\r\n"
				+"}\r\n"
				+"\r\n"
				+"function pumpNow(){\r\n"
				+"if (!uiReady) return 'UI_NOT_READY';\r\n"
				+"if (state.status === 'COUNTDOWN' || countdown.active) return 'COUNTDOWN_ACTIVE';\r\n"
				+"if (state.status === 'BETWEEN_TRIALS') return 'BETWEEN_TRIALS';\r\n"
				+"if (state.status === 'FINISHED') return 'FINISHED';\r\n"
				+"if (state.status !== 'RUNNING') return 'NOT_RUNNING';\r\n"
				+"\r\n"
				+"state.pumps++;\r\n"
				+"state.tempCents += cfg.rewardCents;\r\n"
				+"var drawn = state.popPool.shift();\r\n"
				+"\r\n"
				+"var br = baseRadius();\r\n"
				+"var maxR = maxRadius();\r\n"
				+"var prog = state.pumps / cfg.maxPumps;\r\n"
				+"var nonLin = Math.sqrt(prog) * 1.8;\r\n"
				+"if (nonLin > 1) nonLin = 1;\r\n"
				+"state.targetR = br + nonLin * (maxR - br);\r\n"
				+"if (state.targetR > maxR) state.targetR = maxR;\r\n"
				+"state.pumpFlash = performance.now();\r\n"
				+"\r\n"
				+"if (drawn === 1) {\r\n"
				+"handlePop();\r\n"
				+"return 'POPPED';\r\n"
				+"}\r\n"
				+"beep(660 + state.pumps * 4, 0.06, 0.04);\r\n"
				+"updateUI();\r\n"
				+"return 'PUMPED';\r\n"
				+"}\r\n"
				+"\r\n"
				+"function collectNow(){\r\n"
				+"if (!uiReady) return 'UI_NOT_READY';\r\n"
				+"if (state.status !== 'RUNNING') return 'NOT_RUNNING';\r\n"
				+"if (state.pumps === 0) return 'NO_PUMP_YET';\r\n"
				+"var earned = state.tempCents;\r\n"
				+"state.trials.push({\r\n"
				+"trial: state.trial + 1,\r\n"
				+"pumps: state.pumps,\r\n"
				+"breakpoint: state.breakpoint,\r\n"
				+"outcome: 'collected',\r\n"
				+"earned_cents: earned,\r\n"
				+"duration_ms: Math.floor(performance.now() - state.trialStartTs),\r\n"
				+"timestamp: new Date().toISOString()\r\n"
				+"});\r\n"
				+"state.totalCents += earned;\r\n"
				+"state.collected++;\r\n"
				+"state.trial++;\r\n"
				+"state.tempCents = 0;\r\n"
				+"showOutcome(cfg.lblCollected + ' +$' + fmtUSD(earned), cfg.colorGain);\r\n"
				+"beep(880, 0.10, 0.10);\r\n"
				+"setTimeout(function(){ beep(1320, 0.10, 0.10); }, 100);\r\n"
				+"updateUI();\r\n"
				+"scheduleNextTrial();\r\n"
				+"return 'COLLECTED';\r\n"
				+"}\r\n"
				+"\r\n"
				+"function handlePop(){\r\n"
				+"state.trials.push({\r\n"
				+"trial: state.trial + 1,\r\n"
				+"pumps: state.pumps,\r\n"
				+"breakpoint: state.breakpoint,\r\n"
				+"outcome: 'exploded',\r\n"
				+"earned_cents: 0,\r\n"
				+"duration_ms: Math.floor(performance.now() - state.trialStartTs),\r\n"
				+"timestamp: new Date().toISOString()\r\n"
				+"});\r\n"
				+"state.popped++;\r\n"
				+"state.trial++;\r\n"
				+"state.tempCents = 0;\r\n"
				+"state.balloonR = 0;\r\n"
				+"state.targetR = 0;\r\n"
				+"flashExplosion();\r\n"
				+"popSound();\r\n"
				+"showOutcome(cfg.lblExploded, cfg.colorAccent);\r\n"
				+"updateUI();\r\n"
				+"scheduleNextTrial();\r\n"
				+"}\r\n"
				+"\r\n"
				+"function scheduleNextTrial(){\r\n"
				+"if (state.trial >= cfg.nbTrials) { endSession(); return; }\r\n"
				+"state.status = 'BETWEEN_TRIALS';\r\n"
				+"state.interBlockUntil = performance.now() + cfg.interTrialMs;\r\n"
				+"state.nextTrialTimer = setTimeout(function(){\r\n"
				+"hideOutcome();\r\n"
				+"newBalloon();\r\n"
				+"state.status = 'RUNNING';\r\n"
				+"updateUI();\r\n"
				+"}, cfg.interTrialMs);\r\n"
				+"}\r\n"
				+"\r\n"
				+"function endSession(){\r\n"
				+"state.status = 'FINISHED';\r\n"
				+"showOutcome(cfg.lblFinished, cfg.colorInk);\r\n"
				+"beep(523, 0.10, 0.15);\r\n"
				+"setTimeout(function(){ beep(659, 0.10, 0.15); }, 150);\r\n"
				+"setTimeout(function(){ beep(784, 0.10, 0.20); }, 300);\r\n"
				+"updateUI();\r\n"
				+"}\r\n"
				+"\r\n"
				+"// ============== UI refresh ==============\r\n"
				+"function updateUI(){\r\n"
				+"if (!uiReady) return;\r\n"
				+"var totalEl = document.getElementById('__bart_total__');\r\n"
				+"if (!totalEl) return;\r\n"
				+"if (state.tempCents > 0 && state.status === 'RUNNING') {\r\n"
				+"totalEl.style.color = cfg.colorInk;\r\n"
				+"totalEl.innerHTML = '$' + fmtUSD(state.tempCents) +\r\n"
				+"'<div style=\"font-size:0.45em;color:' + cfg.colorGain +\r\n"
				+"';margin-top:4px;font-weight:400;letter-spacing:0.5px;\">' +\r\n"
				+"'Total $' + fmtUSD(state.totalCents) + '</div>';\r\n"
				+"} else {\r\n"
				+"totalEl.style.color = cfg.colorGain;\r\n"
				+"totalEl.innerHTML = '$' + fmtUSD(state.totalCents);\r\n"
				+"}\r\n"
				+"}\r\n"
				+"\r\n"
				+"// ============== RENDER ==============\r\n"
				+"function render(){\r\n"
				+"if (!uiReady || !ctx) return;\r\n"
				+"ctx.clearRect(0, 0, viewW, viewH);\r\n"
				+"state.balloonR += (state.targetR - state.balloonR) * 0.40;\r\n"
				+"if (state.balloonR < 4) return;\r\n"
				+"\r\n"
				+"var bounceScale = 1;\r\n"
				+"if (state.pumpFlash > 0) {\r\n"
				+"var dt = performance.now() - state.pumpFlash;\r\n"
				+"if (dt < 200) {\r\n"
				+"bounceScale = 1 + 0.08 * Math.sin(dt / 200 * Math.PI) * (1 - dt/200);\r\n"
				+"} else { state.pumpFlash = 0; }\r\n"
				+"}\r\n"
				+"\r\n"
				+"var cx = viewW * 0.5;\r\n"
				+"var cy = viewH * 0.55;\r\n"
				+"var rx = state.balloonR * bounceScale;\r\n"
				+"var ry = state.balloonR * 1.13 * bounceScale;\r\n"
				+"\r\n"
				+"ctx.beginPath();\r\n"
				+"ctx.ellipse(cx, cy + ry + Math.min(28, viewH * 0.04), rx * 0.7, Math.max(4, viewH * 0.012), 0, 0, Math.PI*2);\r\n"
				+"ctx.fillStyle = 'rgba(0,0,0,0.35)';\r\n"
				+"ctx.fill();\r\n"
				+"\r\n"
				+"var grad = ctx.createRadialGradient(cx - rx*0.3, cy - ry*0.35, rx*0.1, cx, cy, rx*1.1);\r\n"
				+"grad.addColorStop(0, cfg.colorBalloonHi);\r\n"
				+"grad.addColorStop(0.55, cfg.colorBalloon);\r\n"
				+"grad.addColorStop(1, '#5A1A0C');\r\n"
				+"ctx.beginPath();\r\n"
				+"ctx.ellipse(cx, cy, rx, ry, 0, 0, Math.PI*2);\r\n"
				+"ctx.fillStyle = grad;\r\n"
				+"ctx.fill();\r\n"
				+"\r\n"
				+"ctx.beginPath();\r\n"
				+"ctx.ellipse(cx - rx*0.3, cy - ry*0.3, rx*0.3, ry*0.18, 0, 0, Math.PI*2);\r\n"
				+"var hiGrad = ctx.createRadialGradient(cx - rx*0.35, cy - ry*0.4, 0, cx - rx*0.35, cy - ry*0.4, rx*0.35);\r\n"
				+"hiGrad.addColorStop(0, 'rgba(255,255,255,0.55)');\r\n"
				+"hiGrad.addColorStop(1, 'rgba(255,255,255,0)');\r\n"
				+"ctx.fillStyle = hiGrad;\r\n"
				+"ctx.fill();\r\n"
				+"\r\n"
				+"var knot = Math.max(6, rx * 0.12);\r\n"
				+"ctx.beginPath();\r\n"
				+"ctx.moveTo(cx - knot, cy + ry);\r\n"
				+"ctx.lineTo(cx + knot, cy + ry);\r\n"
				+"ctx.lineTo(cx + knot * 0.5, cy + ry + knot * 1.5);\r\n"
				+"ctx.lineTo(cx - knot * 0.5, cy + ry + knot * 1.5);\r\n"
				+"ctx.closePath();\r\n"
				+"ctx.fillStyle = '#5A1A0C';\r\n"
				+"ctx.fill();\r\n"
				+"\r\n"
				+"var stringLen = Math.min(110, viewH - (cy + ry + knot * 2) - 20);\r\n"
				+"if (stringLen > 10) {\r\n"
				+"ctx.beginPath();\r\n"
				+"ctx.moveTo(cx, cy + ry + knot * 1.5);\r\n"
				+"ctx.quadraticCurveTo(cx - 4, cy + ry + knot * 1.5 + stringLen * 0.5, cx + 2, cy + ry + knot * 1.5 + stringLen);\r\n"
				+"ctx.strokeStyle = '#5A5A5A';\r\n"
				+"ctx.lineWidth = 1;\r\n"
				+"ctx.stroke();\r\n"
				+"}\r\n"
				+"}\r\n"
				+"\r\n"
				+"// ============== SCORING ==============\r\n"
				+"var BART_NORMS = { mean: 38, sd: 14 };\r\n"
				+"\r\n"
				+"function getZScore(adjAvg){\r\n"
				+"if (!isFinite(adjAvg) || adjAvg <= 0) return 0;\r\n"
				+"return (adjAvg - BART_NORMS.mean) / BART_NORMS.sd;\r\n"
				+"}\r\n"
				+"function getRiskCategory(z){\r\n"
				+"if (z < -1.5) return 'TRES_FAIBLE';\r\n"
				+"if (z < -0.5) return 'FAIBLE';\r\n"
				+"if (z <= 0.5) return 'MODAL';\r\n"
				+"if (z <= 1.5) return 'ELEVE';\r\n"
				+"return 'TRES_ELEVE';\r\n"
				+"}\r\n"
				+"function getStdDev(arr){\r\n"
				+"if (!arr.length) return 0;\r\n"
				+"var m = 0;\r\n"
				+"for (var i = 0; i < arr.length; i++) m += arr[i];\r\n"
				+"m = m / arr.length;\r\n"
				+"var sq = 0;\r\n"
				+"for (var j = 0; j < arr.length; j++) sq += (arr[j] - m) * (arr[j] - m);\r\n"
				+"return Math.sqrt(sq / arr.length);\r\n"
				+"}\r\n"
				+"function getScoring(){\r\n"
				+"var coll = state.trials.filter(function(t){ return t.outcome === 'collected'; });\r\n"
				+"var adjArr = coll.map(function(t){ return t.pumps; });\r\n"
				+"var adjAvg = 0;\r\n"
				+"if (adjArr.length) {\r\n"
				+"var s = 0;\r\n"
				+"for (var i = 0; i < adjArr.length; i++) s += adjArr[i];\r\n"
				+"adjAvg = s / adjArr.length;\r\n"
				+"}\r\n"
				+"var z = getZScore(adjAvg);\r\n"
				+"var explRate = state.trials.length ? (state.popped / state.trials.length) : 0;\r\n"
				+"return {\r\n"
				+"n_trials: state.trials.length,\r\n"
				+"n_collected: state.collected,\r\n"
				+"n_exploded: state.popped,\r\n"
				+"adj_avg_pumps: Math.round(adjAvg * 100) / 100,\r\n"
				+"z_score: Math.round(z * 100) / 100,\r\n"
				+"risk_category: getRiskCategory(z),\r\n"
				+"sd_intra: Math.round(getStdDev(adjArr) * 100) / 100,\r\n"
				+"explosion_rate: Math.round(explRate * 1000) / 1000,\r\n"
				+"total_earned_usd: Math.round(state.totalCents) / 100,\r\n"
				+"norms_mean: BART_NORMS.mean,\r\n"
				+"norms_sd: BART_NORMS.sd\r\n"
				+"};\r\n"
				+"}\r\n"
				+"\r\n"
				+"// ============== API ==============\r\n"
				+"function getStatus(){\r\n"
				+"if (!window.__BART__ || !window.__BART__.running) return 'CLOSED';\r\n"
				+"if (countdown.active) return 'COUNTDOWN';\r\n"
				+"return state.status;\r\n"
				+"}\r\n"
				+"function getAdjustedAvg(){\r\n"
				+"var coll = state.trials.filter(function(t){ return t.outcome === 'collected'; });\r\n"
				+"if (!coll.length) return 0;\r\n"
				+"var s = 0;\r\n"
				+"for (var i = 0; i < coll.length; i++) s += coll[i].pumps;\r\n"
				+"return s / coll.length;\r\n"
				+"}\r\n"
				+"\r\n"
				+"window.__BART__ = {\r\n"
				+"running: true,\r\n"
				+"cfg: cfg,\r\n"
				+"\r\n"
				+"start: function(){\r\n"
				+"if (!uiReady) return 'UI_NOT_READY';\r\n"
				+"if (state.status === 'RUNNING' || state.status === 'BETWEEN_TRIALS') return 'ALREADY_RUNNING';\r\n"
				+"if (countdown.active) return 'COUNTDOWN_RUNNING';\r\n"
				+"ensureAudio();\r\n"
				+"try { if (__audioCtx && __audioCtx.state === 'suspended') __audioCtx.resume(); } catch(e){}\r\n"
				+"state.trial = 0;\r\n"
				+"state.totalCents = 0;\r\n"
				+"state.popped = 0;\r\n"
				+"state.collected = 0;\r\n"
				+"state.trials = [];\r\n"
				+"state.sessionStartTs = performance.now();\r\n"
				+"hideOutcome();\r\n"
				+"updateUI();\r\n"
				+"var cdMs = num(cfg.countdownMs, 0);\r\n"
				+"if (cdMs > 0) {\r\n"
				+"countdown.active = true;\r\n"
				+"countdown.startMs = performance.now();\r\n"
				+"countdown.durMs = cdMs;\r\n"
				+"state.status = 'COUNTDOWN';\r\n"
				+"showCountdownOverlay();\r\n"
				+"return 'COUNTDOWN_STARTED';\r\n"
				+"}\r\n"
				+"newBalloon();\r\n"
				+"state.status = 'RUNNING';\r\n"
				+"updateUI();\r\n"
				+"return 'STARTED';\r\n"
				+"},\r\n"
				+"pump: function(){ return pumpNow(); },\r\n"
				+"collect: function(){ return collectNow(); },\r\n"
				+"stop: function(){\r\n"
				+"clearTimeout(state.nextTrialTimer);\r\n"
				+"countdown.active = false;\r\n"
				+"hideCountdownOverlay();\r\n"
				+"hideOutcome();\r\n"
				+"state.status = 'READY';\r\n"
				+"state.trial = 0;\r\n"
				+"state.pumps = 0;\r\n"
				+"state.tempCents = 0;\r\n"
				+"state.targetR = baseRadius();\r\n"
				+"updateUI();\r\n"
				+"return 'STOPPED_READY';\r\n"
				+"},\r\n"
				+"close: function(){\r\n"
				+"this.running = false;\r\n"
				+"try { window.removeEventListener('resize', resize); } catch(e){}\r\n"
				+"try { if (container && container.parentNode) container.parentNode.removeChild(container); } catch(e){}\r\n"
				+"return 'CLOSED';\r\n"
				+"},\r\n"
				+"getStatus: function(){ return getStatus(); },\r\n"
				+"getInfo: function(){\r\n"
				+"var o = {\r\n"
				+"status: getStatus(),\r\n"
				+"uiReady: uiReady,\r\n"
				+"viewW: viewW,\r\n"
				+"viewH: viewH,\r\n"
				+"subject: cfg.subjectId,\r\n"
				+"trial: state.trial,\r\n"
				+"nbTrials: cfg.nbTrials,\r\n"
				+"pumps: state.pumps,\r\n"
				+"tempCents: state.tempCents,\r\n"
				+"totalCents: state.totalCents,\r\n"
				+"popped: state.popped,\r\n"
				+"collected: state.collected,\r\n"
				+"adjAvgPumps: Math.round(getAdjustedAvg() * 100) / 100,\r\n"
				+"durationMs: Math.floor(performance.now() - state.sessionStartTs)\r\n"
				+"};\r\n"
				+"try { return JSON.stringify(o); } catch(e){ return '' + o.trial; }\r\n"
				+"},\r\n"
				+"getTrialsJSON: function(){\r\n"
				+"try {\r\n"
				+"return JSON.stringify({\r\n"
				+"subject: cfg.subjectId,\r\n"
				+"nbTrials: cfg.nbTrials,\r\n"
				+"maxPumps: cfg.maxPumps,\r\n"
				+"rewardCents: cfg.rewardCents,\r\n"
				+"totalCents: state.totalCents,\r\n"
				+"popped: state.popped,\r\n"
				+"collected: state.collected,\r\n"
				+"adjAvgPumps: getAdjustedAvg(),\r\n"
				+"trials: state.trials\r\n"
				+"});\r\n"
				+"} catch(e){ return '{}'; }\r\n"
				+"},\r\n"
				+"getScoring: function(){\r\n"
				+"try { return JSON.stringify(getScoring()); } catch(e){ return '{}'; }\r\n"
				+"},\r\n"
				+"getCSV: function(){\r\n"
				+"var hdr = 'subject;trial;pumps;breakpoint;outcome;earned_cents;duration_ms;timestamp';\r\n"
				+"var lines = [hdr];\r\n"
				+"for (var i = 0; i < state.trials.length; i++){\r\n"
				+"var t = state.trials[i];\r\n"
				+"lines.push(cfg.subjectId + ';' + t.trial + ';' + t.pumps + ';' + t.breakpoint + ';' + t.outcome + ';' + t.earned_cents + ';' + t.duration_ms + ';' + t.timestamp);\r\n"
				+"}\r\n"
				+"return lines.join('\\n');\r\n"
				+"}\r\n"
				+"};\r\n"
				+"\r\n"
				+"// ============== TICK ==============\r\n"
				+"function tick(now){\r\n"
				+"var S = window.__BART__;\r\n"
				+"if (!S || !S.running || !uiReady) return;\r\n"
				+"try {\r\n"
				+"if (countdown.active) {\r\n"
				+"var elapsed = now - countdown.startMs;\r\n"
				+"var remain = Math.max(0, countdown.durMs - elapsed);\r\n"
				+"if (overlayCount) {\r\n"
				+"var sec = Math.ceil(remain / 1000);\r\n"
				+"overlayCount.textContent = '' + sec;\r\n"
				+"}\r\n"
				+"if (overlayBar) {\r\n"
				+"var pct = clamp((elapsed / countdown.durMs) * 100, 0, 100);\r\n"
				+"overlayBar.style.width = pct + '%';\r\n"
				+"}\r\n"
				+"if (remain <= 0) {\r\n"
				+"countdown.active = false;\r\n"
				+"hideCountdownOverlay();\r\n"
				+"newBalloon();\r\n"
				+"state.status = 'RUNNING';\r\n"
				+"updateUI();\r\n"
				+"}\r\n"
				+"render();\r\n"
				+"requestAnimationFrame(tick);\r\n"
				+"return;\r\n"
				+"}\r\n"
				+"render();\r\n"
				+"requestAnimationFrame(tick);\r\n"
				+"} catch(err) {\r\n"
				+"try { console.log('[BART] tick err ' + err); } catch(e){}\r\n"
				+"requestAnimationFrame(tick);\r\n"
				+"}\r\n"
				+"}\r\n"
				+"\r\n"
				+"// ============== LANCEMENT INIT UI DIFFEREE ==============\r\n"
				+"ensureBodyThenInit();\r\n"
				+"\r\n"
				+"return 'OK_BART_INIT_QUEUED';\r\n"
				+"\r\n"
				+"})();");
			// tick runs on each animation frame while __BART__.running and uiReady both hold.
			// During a 3000 ms countdown, at 1200 ms elapsed, it shows ceil(1800/1000) = 2 and a
			// 40% bar. At 0 remaining it removes the overlay, creates the first balloon and sets
			// RUNNING. render eases the radius 40% toward its target each frame and draws nothing
			// below 4, which hides a popped balloon. Errors in a frame are logged and the loop
			// continues.
			vWD_sCode2JS=ajouterVariableGlobale("sCode2JS",vWD_sCode2JS,27,0);
		}
		catch(WDErreurNonFatale|WDException er)
		{
			// Runtime errors in the declarations go to catch_GEN; any global declared after the
			// failing one keeps WDVarNonAllouee.ref.
			er.catch_GEN();
		}
	}

	/**
	 * Each display-refresh request resends the full joined script. On the first run the script
	 * installs __BART__; on later runs the early return in sCode1JS only replaces cfg, so a
	 * running session keeps its state. This method reads sCode1JS and sCode2JS, so it relies on
	 * declarerGlobale having assigned them.
	 */
	@Override
	public void demandeMAJAffichage()
	{
		super.demandeMAJAffichage();
		WDObjet wdVarScript = new WDChaineU();
		WDProcedureInterne callback = new WDProcedureInterne()
		{
			@Override
			public String getNom()
			{
				return "ExécuteJS_Callback_Init";
			}

			@Override
			public void executer_void(WDObjet... parametre)
			{
				this.verifNbParametres(parametre.length, 2);
				this.fWD_executeJS_Callback_Init(parametre[0], parametre[1]);
			}

			@SuppressWarnings("synthetic-access")
			public void fWD_executeJS_Callback_Init(WDObjet wdParamOk, WDObjet wdParamResultat)
			{
				initExecProcInterne();
				try
				{
					WDObjet wdVarOk=null;
					// The reply (OK_BART_INIT_QUEUED or OK_BART_UPDATED_CFG) is converted but not
					// inspected; only the flag matters.
					wdVarOk=WDParametre.traiterParametre(wdParamOk,1,1,0);
					WDParametre.traiterParametre(wdParamResultat,2,16,0);
					try
					{
						// A failed script execution shows the last runtime error message; success
						// shows nothing.
						if(!wdVarOk.getBoolean())
						{
							WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
						}
					}
					catch(WDErreurNonFatale|WDException er)
					{
						er.catch_GEN();
					}
				}
				finally
				{
					finExecProcInterne();
				}
			}
		};

		WDAppelContexte.getContexte().declarerProcedureInterne(callback);
		try
		{
			// Order matters: sCode1JS opens the function and sCode2JS closes it, so swapping them
			// gives a script that cannot parse.
			wdVarScript.setValeur((vWD_sCode1JS.opPlus(vWD_sCode2JS)));
			// The control is made visible only after the script has been handed to executeJS.
			WDAPIHTML.executeJS(mWD_HTM_Simple, wdVarScript.getString(), callback);
			// Activer/Désactiver / Afficher/Masquer le champ
			mWD_HTM_Simple.setProp(EWDPropriete.PROP_VISIBLE,true);
		}
		catch(WDErreurNonFatale|WDException er)
		{
			er.catch_GEN();
		}

	}

	/**
	 * Window setup: the window sets its own properties, then initialises each control and adds it
	 * under its name, then finishes. The controls created in creerChamps are dereferenced here.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3033138730890362924L);
		super.setChecksum("733017248");
		super.setNom("FEN_ballon");
		super.setType(1);
		super.setBulle("");
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("","");
		super.setCouleur(getCouleur_GEN(-16777216));
		super.setCouleurFond(getCouleur_GEN(-15725043));
		super.setPositionInitiale(0,0);
		// The window is 360 by 633. HTM_Simple fills 359 by 489 from (1,2), and the button rows
		// start at y 449.
		super.setTailleInitiale(360,633);
		super.setTitre("ballon");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(3);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(getCouleur_GEN(-201326592, true));
		super.setCouleurBarreSysteme(getCouleur_GEN(-16777215, true));
		super.setCopieEcranAutorisee(true);
		super.setAncrageAuContenu(1);
		activerEcoute();
		// Controls are initialised and added in the same order creerChamps built them, starting
		// with Stop.
		mWD_BTN_Bart_Stop.initialiserObjet();
		super.ajouter("BTN_Bart_Stop",mWD_BTN_Bart_Stop);
		mWD_HTM_Simple.initialiserObjet();
		super.ajouter("HTM_Simple",mWD_HTM_Simple);
		mWD_BTN_Bart_Start.initialiserObjet();
		super.ajouter("BTN_Bart_Start",mWD_BTN_Bart_Start);
		mWD_BTN_Bart_Pump.initialiserObjet();
		super.ajouter("BTN_Bart_Pump",mWD_BTN_Bart_Pump);
		mWD_BTN_Bart_Collect.initialiserObjet();
		super.ajouter("BTN_Bart_Collect",mWD_BTN_Bart_Collect);
		mWD_BTN_Bart_Scoring.initialiserObjet();
		super.ajouter("BTN_Bart_Scoring",mWD_BTN_Bart_Scoring);
		super.terminerInitialisation();
	}

	/**
	 * Returns the template name to the base window class; the overrides below return fixed
	 * settings in the same way.
	 */
	@Override
	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE GREY#WM";
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}

	@Override
	public String getNomPalette()
	{
		return "";
	}

	public boolean estGabaritAvecPalette()
	{
		return false;
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 0;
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
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}

	@Override
	public boolean isIgnoreModeNuit()
	{
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public int getModeContexteHF()
	{
		return 1;
	}

	/**
	 * getEnsemble and getProjet both return the project singleton that also holds mWD_FEN_ballon.
	 */
	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPWM_Dialogue_HTML.getInstance();
	}

	@Override
	public WDProjet getProjet()
	{
		return GWDPWM_Dialogue_HTML.getInstance();
	}
}
