/*
 * Runs a breathing-guide screen inside an HTML control. init draws a random dark palette and
 * serializes timing, visual, feedback, countdown and Z-score settings to JSON. It then injects one
 * large script that draws a canvas guide and exposes it as window.__BREATH_GUIDE__. The start
 * button sets a Z value, calls start() and launches a 100 ms polling procedure; that procedure's
 * status callback stores the page state in Etat_Guide and shows or hides the start button. The
 * stop button reads the stored state to call stop(), end the polling and, when no session or
 * countdown was running, close the window. Every exchange with the page goes through
 * WDAPIHTML.executeJS, and a script's reply is read only where a callback is passed.
 */
package com.zalrelix.wmdialoguehtml.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHTML;
import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * The nested classes are the window's controls. Each one overrides initialiserObjet to set its
 * look and activerEcoute to choose whether clicks are listened for. Click handlers and callbacks
 * share state only through the window's public fields.
 */
public class GWDFFEN_Guiderespiration4 extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{

  /**
   * HTML control that hosts the page init's script draws into. Every executeJS call in the window
   * targets this control, and its empty activerEcoute means it gets no click handling.
   */
  class GWDHTM_Simple extends fr.pcsoft.wdjava.ui.champs.html.WDChampHTML
  {
    @Override
    public void initialiserObjet()
    {
      // The base initialisation runs first, then setFenetre binds the control to this window
      // before any property is set; every control below follows the same order.
      super.initialiserObjet();
      super.setFenetre(getWDFenetreThis());
      super.setQuid(3002001957467651795L);
      super.setChecksum("730622123");
      super.setNom("HTM_Simple");
      super.setType(23);
      super.setBulle("");
      super.setLibelle("HTML");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setNavigable(false);
      super.setEtatInitial(0);
      super.setPositionInitiale(98,108);
      super.setTailleInitiale(156,360);
      // Initial page that the guide script builds on: margins and padding are zero, the body fills
      // the full height, and scrolling, overscroll and touch panning are blocked. The script later
      // appends its own fixed full-viewport container to this body, so the empty div here stays
      // underneath it.
      super.setValeurInitiale("<html>\r\n<head>\r\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">\r\n\r\n<style>\r\n  html, body {\r\n    margin: 0;\r\n    padding: 0;\r\n    height: 100%;\r\n    overflow: hidden;          /* bloque le scroll */\r\n    overscroll-behavior: none; /* évite le rebond */\r\n    touch-action: none;        /* évite le scroll tactile */\r\n    background: #fff;\r\n    color: #212121;\r\n    font-size: 16px;\r\n    font-family: Roboto, Arial, sans-serif;\r\n  }\r\n\r\n  /* optionnel : cache la scrollbar si un élément force quand même le scroll */\r\n  ::-webkit-scrollbar { width: 0px; height: 0px; }\r\n</style>\r\n\r\n</head>\r\n\r\n<body>\r\n\r\n<div style=\"width=100%; margin:16px;\">\r\n\r\n</div>\r\n\r\n</body>\r\n</html>");
      super.setPlan(0);
      super.setTailleMin(0,0);
      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
      super.setVisibleInitial(true);
      super.setAltitude(1);
      super.setAncrageInitial(10,1000,1000,500,500,0,false);
      super.setParamAccessibilite(false,"","");
      super.setParamSecurite(false,true);
      super.setParamZoom(false);
      super.setTauxParallaxe(0,0,false);
      super.setPresenceLibelle(false);
      super.setStyleLibelle(getCouleur_GEN(-16777216),creerPolice_GEN("MS Shell Dlg",-7.0F,2,0,1.0F,0F),-1,0,getCouleur_GEN(-8355712));
      super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(-251658240,true),getCouleur_GEN(-218103808,true),getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null),0,0,0,0);
      // activerEcoute runs before terminerInitialisation in every control, so listener
      // registration is part of setup; here it registers nothing.
      activerEcoute();
      super.terminerInitialisation();
    }

    @Override
    public void activerEcoute()
    {

    }

  }

  /**
   * Stop button labelled STOPPER. Its click uses the last polled status to decide whether to only
   * stop the session or also close the window.
   */
  class GWDBTN_On_Off extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
  {
    @Override
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(getWDFenetreThis());
      super.setQuid(3002001957467717331L);
      super.setChecksum("730678995");
      super.setNom("BTN_On_Off");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("STOPPER");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(7,-57);
      super.setTailleInitiale(127,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(134217727,134217727);
      super.setVisibleInitial(true);
      super.setAltitude(2);
      super.setAncrageInitial(4,1000,1000,500,1000,0,false);
      super.setParamAccessibilite(false,"","");
      super.setNumTab(1);
      super.setLettreAppel(65535);
      super.setTypeBouton(3);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setTauxParallaxe(0,0,false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(5);
      super.setPresenceLibelle(true);
      super.setImage("",0,1,1,null, null, null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(getCouleur_GEN(-1),creerPolice_GEN("Roboto",-8.0F,2,0,1.0F,0F),0,getCouleur_GEN(-14540254));
      super.setStyleLibelleSurvol(getCouleur_GEN(-1),creerPolice_GEN("Roboto",-8.0F,2,0,1.0F,0F),0,getCouleur_GEN(-14540254));
      super.setStyleLibelleEnfonce(getCouleur_GEN(-1),creerPolice_GEN("Roboto",-8.0F,2,0,1.0F,0F),0,getCouleur_GEN(-14540254));
      super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,getCouleur_GEN(-8023296),getCouleur_GEN(-12566464),getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
      super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,getCouleur_GEN(-8023296),getCouleur_GEN(-12566464),getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
      super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,getCouleur_GEN(-8023296),getCouleur_GEN(-12566464),getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
      super.setCadreGrise(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(2,getCouleur_GEN(-8023296),getCouleur_GEN(-12566464),getCouleur_GEN(-8023296),2.0,2.0,1,1,0,null));
      super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
      super.setImageFond("X:\\PROJETS_DEV\\GUIDE_Respiration_JS\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Btn_Std@dpi160.png?E5_3NP_10_10_10_10",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      super.setDefilementAutomatique(false);
      super.setStyleMonochrome(getCouleur_GEN(-16777216,true));
      activerEcoute();
      super.terminerInitialisation();
    }

    /**
     * Runs the base click handling first, then sends the stop script and tears down polling. The
     * branch depends on vWD_Etat_Guide, which only the Checktiming status callback writes, so it
     * can be one poll behind the page.
     */
    @Override
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      // Déclaration des variables locales
      final fr.pcsoft.wdjava.core.WDObjet scriptStop=new WDChaineU();


      // Any non-fatal or framework exception raised below is routed to catch_GEN, so the click
      // handler never propagates it.
      try
      {
            /* STOPPER manuel :
             - Si session en cours OU countdown => script STOP, fin du suivi, nouvelle palette
             - Si FINISHED / CLOSED / NO_GUIDE / READY => même traitement puis fermeture de la fenêtre */
             
             scriptStop.setValeur(
            "(function(){\r\n"+
            "var G = window.__BREATH_GUIDE__;\r\n"+
            "if (!G || !G.getStatus) return \"NO_GUIDE\";\r\n"+
            "\r\n"+
            "var st = G.getStatus(); // READY / RUNNING / COUNTDOWN / FINISHED / CLOSED\r\n"+
            "\r\n"+
            "// Si en cours (session ou countdown) => STOP\r\n"+
            "if (st === \"RUNNING\" || st === \"COUNTDOWN\") {\r\n"+
            "if (G.stop) {\r\n"+
            "var r = G.stop();\r\n"+
            "return \"STOP_OK:\" + st + \":\" + r;\r\n"+
            "}\r\n"+
            "return \"STOP_NOFUNC\";\r\n"+
            "}\r\n"+
            "\r\n"+
            "// Si fini => on repasse READY via stop\r\n"+
            "if (st === \"FINISHED\") {\r\n"+
            "if (G.stop) {\r\n"+
            "var r2 = G.stop(); // remet READY\r\n"+
            "return \"STOP_OK:FINISHED:\" + r2;\r\n"+
            "}\r\n"+
            "return \"STOP_NOFUNC\";\r\n"+
            "}\r\n"+
            "\r\n"+
            "// READY => STOP\r\n"+
            "if (st === \"READY\") {\r\n"+
            "if (G.stop) {\r\n"+
            "var r3 = G.stop();\r\n"+
            "return \"STOP_OK:READY:\" + r3;\r\n"+
            "}\r\n"+
            "return \"STOP_NOFUNC\";\r\n"+
            "}\r\n"+
            "\r\n"+
            "// CLOSED ou autre\r\n"+
            "return \"NO_ACTION:\" + st;\r\n"+
            "})();"
            );
            

            // The stop script rechecks the page itself. RUNNING, COUNTDOWN, FINISHED and READY all
            // call G.stop(), which resets the guide to READY; any other status returns NO_ACTION,
            // and a missing guide returns NO_GUIDE. This branch covers an active session or
            // countdown and keeps the window open. Both comparisons are evaluated because the
            // operator is the non-short-circuit |.
            if (vWD_Etat_Guide.opEgal("RUNNING", 0)
                | vWD_Etat_Guide.opEgal("COUNTDOWN", 0))
            {
                // Sent without a callback, so the STOP_OK or NO_ACTION string the script returns
                // is discarded.
                WDAPIHTML.executeJS(
                mWD_HTM_Simple,
                scriptStop.getString()
                );
                                                                                                    
                                    // Ends the automatic Checktiming procedure started by
                                    // fWD_checktiming. Without this the 100 ms poll would keep
                                    // running and keep rewriting Etat_Guide after the stop.
                                    WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_Guiderespiration4.Checktiming"));  
                                    
                                    // Shows the start button again, because the start callback and
                                    // the RUNNING or COUNTDOWN polls had hidden it.
                                    mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, true);
                                    
                // Draws a new random palette into the sColor globals that init's config reads.
                // This call sends nothing to the page by itself.
                fWD_random_couleur();
                
                    
            } else if (vWD_Etat_Guide.opEgal("", 0)
            | vWD_Etat_Guide.opEgal("FINISHED", 0)
            | vWD_Etat_Guide.opEgal("CLOSED", 0)
            | vWD_Etat_Guide.opEgal("NO_GUIDE", 0)
            | vWD_Etat_Guide.opEgal("READY", 0))
            {
                // Reached when no session is active. This includes the empty Etat_Guide set by
                // declarerGlobale before any poll has answered, so a stop before the first start
                // also closes the window. A stored value outside both lists matches neither
                // branch, and the click then does nothing.
                WDAPIHTML.executeJS(
                mWD_HTM_Simple,
                scriptStop.getString()
                );
                                                                                                    
                                    // Same timer teardown as the other branch; it is harmless if
                                    // Checktiming was already ended by a FINISHED, CLOSED or
                                    // NO_GUIDE poll.
                                    WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_Guiderespiration4.Checktiming"));  
                                    
                                    mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, true);
                                    
                // Refreshes the palette globals here as well, before the window closes.
                fWD_random_couleur() ;
                
                                    // Closes the window only after the stop script, the timer end
                                    // and the button update have been issued.
                                    WDAPIFenetre.ferme();
                                    
            }
            
      }
      catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
      {
        // catch_GEN hands the caught error to the framework's error handling; the handler then
        // returns normally.
        e.catch_GEN();
      }
      catch(fr.pcsoft.wdjava.core.erreur.WDException e)
      {
        e.catch_GEN();
      }

    }
    @Override
    public void activerEcoute()
    {
      // Registering the click listener is what makes clicSurBoutonGauche fire. Controls whose
      // activerEcoute is empty get no click handling.
      super.activerEcouteurClic();
    }

  }

  /**
   * Text label at the top of the window; it takes no input and listens for nothing.
   */
  class GWDLIB_Voici_un_champ_HTML extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
  {
    @Override
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(getWDFenetreThis());
      super.setQuid(3002001957467782867L);
      super.setChecksum("730744075");
      super.setNom("LIB_Voici_un_champ_HTML");
      super.setType(3);
      super.setBulle("");
      super.setTypeSaisie(0);
      super.setMasqueSaisie(new WDChaineU("0"));
      super.setLibelle("SITE.EXAMPLE");
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setEtatInitial(0);
      super.setPositionInitiale(5,8);
      super.setTailleInitiale(320,100);
      super.setPlan(0);
      super.setCadrageHorizontal(0);
      super.setCadrageVertical(0);
      super.setTailleMin(0,0);
      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
      super.setVisibleInitial(true);
      super.setAltitude(3);
      super.setAncrageInitial(8,1000,1000,1000,1000,0,false);
      super.setParamAccessibilite(false,"","");
      super.setEllipse(0);
      super.setTauxParallaxe(0,0,false);
      super.setPresenceLibelle(true);
      super.setStyleLibelle(getCouleur_GEN(-14540254),getCouleur_GEN(-16777216,true),creerPolice_GEN("Roboto",-8.0F,2,0,1.0F,0F),3,0,getCouleur_GEN(-14540254),0);
      super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(-1973791),getCouleur_GEN(-12566464),getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null),0,0,0,0);
      super.setParamAnimationChamp(42,1,200);
      super.setMiseABlancSiZero(true);
      super.setOpacite(100);
      super.setParamAnimationClignotementLibelle(300,getCouleur_GEN(-1,true),false);
      super.setDefilementAutomatique(false);
      activerEcoute();
      super.terminerInitialisation();
    }

    @Override
    public void activerEcoute()
    {

    }

  }

  /**
   * Start button labelled COMMENCER. Its visibility is the window's signal of whether a session
   * can be started, and it is set by the start callback, the status poll and the stop button.
   */
  class GWDBTN_curseur_go extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
  {
    @Override
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(getWDFenetreThis());
      super.setQuid(3002001957467848403L);
      super.setChecksum("730810067");
      super.setNom("BTN_curseur_go");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("COMMENCER");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(68,566);
      super.setTailleInitiale(214,52);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(1);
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
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("",0,2,1,null, null, null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(getCouleur_GEN(-13619152),creerPolice_GEN("Roboto",-13.0F,2,1,1.0F,0F),0,getCouleur_GEN(-8355712));
      super.setStyleLibelleSurvol(getCouleur_GEN(-13619152),creerPolice_GEN("Roboto",-13.0F,2,1,1.0F,0F),0,getCouleur_GEN(-8355712));
      super.setStyleLibelleEnfonce(getCouleur_GEN(-13619152),creerPolice_GEN("Roboto",-13.0F,2,1,1.0F,0F),0,getCouleur_GEN(-8355712));
      super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,getCouleur_GEN(-2302756),getCouleur_GEN(-10724260),getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
      super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,getCouleur_GEN(-2302756),getCouleur_GEN(-10724260),getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
      super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,getCouleur_GEN(-2302756),getCouleur_GEN(-10724260),getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
      super.setCadreGrise(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,getCouleur_GEN(-2302756),getCouleur_GEN(-10724260),getCouleur_GEN(-2302756),12.0,12.0,1,1,0,null));
      super.setImageFond("",1,0,2,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      super.setDefilementAutomatique(false);
      super.setStyleMonochrome(getCouleur_GEN(-16777216,true));
      activerEcoute();
      super.terminerInitialisation();
    }

    /**
     * Starts polling, sets Z to 0.9, asks the page to start, then patches getStatus. These are
     * separate asynchronous executeJS calls issued in that order.
     */
    @Override
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      // Déclaration des variables locales
      final fr.pcsoft.wdjava.core.WDObjet zTexte=new WDChaineU();
      final fr.pcsoft.wdjava.core.WDObjet zJson=new WDChaineU();
      final fr.pcsoft.wdjava.core.WDObjet scriptDemarrer=new WDChaineU();
      final fr.pcsoft.wdjava.core.WDObjet scriptPatch=new WDChaineU();
      final fr.pcsoft.wdjava.core.WDObjet scriptZ=new WDChaineU();

      // Internal procedure passed as the start script's callback. The framework calls
      // executer_void with a success flag and the script result, and verifNbParametres checks that
      // exactly two values arrived.
      fr.pcsoft.wdjava.core.application.WDProcedureInterne[] liste_proc_interne = new fr.pcsoft.wdjava.core.application.WDProcedureInterne[1];
      liste_proc_interne[0] = new fr.pcsoft.wdjava.core.application.WDProcedureInterne()
      {
        @Override
        public String getNom() {
          return "ExécuteJS_Callback";
        }

        @Override
        public void executer_void(final fr.pcsoft.wdjava.core.WDObjet... parametres_form) {
          verifNbParametres(parametres_form.length, 2);
          fWD_executeJS_Callback(parametres_form[0], parametres_form[1]);
        }

        // initExecProcInterne and finExecProcInterne bracket every run, and the finally keeps them
        // paired even on the early return below.
        public void fWD_executeJS_Callback(WDObjet prm_success, WDObjet prm_result)
        {
          initExecProcInterne();
          try
          {
            // Both values go through traiterParametre before use; the result is then only traced.
            final WDObjet success = WDParametre.traiterParametre(prm_success, 1, 1, 0);
            final WDObjet result = WDParametre.traiterParametre(prm_result, 2, 16, 0);
            try
            {
              WDAPITrace.trace(result);
              // Only the success flag is tested. Any returned string, including ALREADY_PLAYING,
              // COUNTDOWN_RUNNING or NO_GUIDE, therefore counts as accepted; the next status poll
              // corrects the button's visibility from the real status.
              if (!success.getBoolean())
              {
                  // On failure the framework's last error text is shown, and the button and the
                  // polling are left as they were.
                  WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
                  return;
              }
              
              // Démarrage accepté : on masque le bouton et on lance le suivi d'état
              mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, false);
              // Second call to fWD_checktiming, made after the page has answered the start; the
              // first call is at the top of this click handler.
              fWD_checktiming();
            }
            catch(WDErreurNonFatale e)
            {
              e.catch_GEN();
            }
            catch(WDException e)
            {
              e.catch_GEN();
            }
          }
          finally
          {
            finExecProcInterne();
          }
        }
      };

      // Registers the callback in the current call context; this precedes the executeJS call that
      // passes it.
      WDAppelContexte.getContexte().declarerProcedureInterne(liste_proc_interne[0]);


      try
      {
            // Polling begins before any script is sent. Early status answers may therefore come
            // before start() takes effect and report READY, which keeps the button visible until a
            // later poll sees COUNTDOWN or RUNNING and hides it.
            fWD_checktiming();
            
            
              /* Conversion sûre : WLangue peut fournir une virgule */
                 zTexte.setValeur(WDAPIChaine.remplace(new WDChaineU("0.9"), new WDChaineU(","), new WDChaineU(".") )); 
             // Wraps the text in double quotes, so the script receives Number("0.9"). In
             // JavaScript Number("0,9") is NaN, which the script would answer with BAD_Z; the
             // comma replacement above is what prevents that.
             zJson.setValeur(new WDChaineU("\"").opPlus(zTexte).opPlus("\""));
            /* DEMARRER AUTOMATIQUEMENT :
             ce bouton appelle __BREATH_GUIDE__.start() */
              scriptDemarrer.setValeur(
              "(function(){\r\n"+
              "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.start) return \"NO_GUIDE\";\r\n"+
              "return window.__BREATH_GUIDE__.start();\r\n"+
              "})();"
              );   
             // Saves the page's original getStatus once in __oldGetStatus; the guard stops a
             // second click from wrapping the wrapper. The replacement getStatus never returns
             // CLOSED: it keeps COUNTDOWN from the original, then checks isFinished, playing, and
             // finally READY. getStatusExt keeps the CLOSED check. The page's tick and updateHUD
             // call S.getStatus, so they use the patched version, while getInfo calls the script's
             // inner getStatus and still can report CLOSED.
             scriptPatch.setValeur(
            "(function(){\r\n"+
            "var G = window.__BREATH_GUIDE__;\r\n"+
            "if (!G) return \"NO_GUIDE\";\r\n"+
            "\r\n"+
            "if (!G.__oldGetStatus && typeof G.getStatus === \"function\") {\r\n"+
            "G.__oldGetStatus = G.getStatus;\r\n"+
            "}\r\n"+
            "\r\n"+
            "G.getStatus = function(){\r\n"+
            "if (G.__oldGetStatus && G.__oldGetStatus() === \"COUNTDOWN\") return \"COUNTDOWN\";\r\n"+
            "if (G.isFinished) return \"FINISHED\";\r\n"+
            "if (G.playing) return \"RUNNING\";\r\n"+
            "return \"READY\";\r\n"+
            "};\r\n"+
            "\r\n"+
            "G.getStatusExt = function(){\r\n"+
            "if (!G.running) return \"CLOSED\";\r\n"+
            "if (G.countdown && G.countdown.active) return \"COUNTDOWN\";\r\n"+
            "if (G.isFinished) return \"FINISHED\";\r\n"+
            "if (G.playing) return \"RUNNING\";\r\n"+
            "return \"READY\";\r\n"+
            "};\r\n"+
            "\r\n"+
            "return \"OK_PATCH_STATUS\";\r\n"+
            "})();"
            );
            
             // chaineConstruit puts zJson in place of %1. With "0.9" the line becomes var z =
             // Number("0.9"), and setZ stores 0.9 in inoc.z, which updateInoculation reads every
             // running frame.
             scriptZ.setValeur(
            WDAPIChaine.chaineConstruit(
              new WDChaineU("(function(){\r\n"+
              "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.setZ) return \"NO_GUIDE\";\r\n"+
              "var z = Number(%1);\r\n"+
              "if (!isFinite(z)) return \"BAD_Z\";\r\n"+
              "return window.__BREATH_GUIDE__.setZ(z);\r\n"+
              "})();"),
            new String[]{zJson.getString()}).getString()
            );


            
              // Issued before start() and without a callback, so the OK_Z, BAD_Z or NO_GUIDE reply
              // is not read.
              WDAPIHTML.executeJS(
              mWD_HTM_Simple,
              scriptZ.getString()
              );
           // The only call with a callback. start() can return STARTED, COUNTDOWN_STARTED,
           // ALREADY_PLAYING or COUNTDOWN_RUNNING, and the wrapper returns NO_GUIDE. Because init
           // sets countdownMs to 3000, a first start reports COUNTDOWN_STARTED.
           WDAPIHTML.executeJS(
              mWD_HTM_Simple,
              scriptDemarrer.getString(),
              liste_proc_interne[0]);
              
                            // The status patch is sent after start, so status answers that arrive
                            // before it use the getStatus defined by init's script, which can also
                            // report CLOSED.
                            WDAPIHTML.executeJS(
              mWD_HTM_Simple,
              scriptPatch.getString()
              );
            
           
      }
      catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
      {
        // Errors from building or sending the scripts land here; the callback has its own catches
        // because it runs later.
        e.catch_GEN();
      }
      catch(fr.pcsoft.wdjava.core.erreur.WDException e)
      {
        e.catch_GEN();
      }

    }
    @Override
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }

  }

  /**
   * Unlabelled button that only sends a Z value of 0 to the page; it neither starts the guide nor
   * touches polling.
   */
  class GWDBTN_Simple extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton
  {
    @Override
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(getWDFenetreThis());
      super.setQuid(3002001957467913939L);
      super.setChecksum("730875603");
      super.setNom("BTN_Simple");
      super.setType(4);
      super.setBulle("");
      super.setLibelle("");
      super.setMenuContextuelSysteme();
      super.setNote("","");
      super.setCurseurSouris(0);
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(0,585);
      super.setTailleInitiale(45,48);
      super.setPlan(0);
      super.setImageEtat(1);
      super.setImageFondEtat(5);
      super.setTailleMin(0,0);
      super.setTailleMax(134217727,134217727);
      super.setVisibleInitial(true);
      super.setAltitude(5);
      super.setAncrageInitial(1,1000,1000,1000,1000,0,false);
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
      super.setImage("",0,2,1,null, null, null);
      super.setOpacite(100);
      super.setStyleLibelleRepos(getCouleur_GEN(-1),creerPolice_GEN("Roboto",-8.0F,2,0,1.0F,0F),0,getCouleur_GEN(-14540254));
      super.setStyleLibelleSurvol(getCouleur_GEN(-1),creerPolice_GEN("Roboto",-8.0F,2,0,1.0F,0F),0,getCouleur_GEN(-14540254));
      super.setStyleLibelleEnfonce(getCouleur_GEN(-1),creerPolice_GEN("Roboto",-8.0F,2,0,1.0F,0F),0,getCouleur_GEN(-14540254));
      super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(-16777216),getCouleur_GEN(-16777216),getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null));
      super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(-16777216),getCouleur_GEN(-16777216),getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null));
      super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(-16777216),getCouleur_GEN(-16777216),getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null));
      super.setCadreGrise(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,getCouleur_GEN(-16777216),getCouleur_GEN(-16777216),getCouleur_GEN(-16777216,true),2.0,2.0,0,1,0,null));
      super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
      super.setImageFond("",1,0,1,1);
      super.setParamAnimationChamp(41,32,300);
      super.setParamAnimationChamp(42,1,200);
      super.setMarges(3,3,2);
      super.setDefilementAutomatique(false);
      super.setStyleMonochrome(getCouleur_GEN(-16777216,true));
      activerEcoute();
      super.terminerInitialisation();
    }

    /**
     * Same Z-injection path as the start button, with "0". At z = 0 with zStart 0 and zStop 0.8
     * (and the cut not set), updateInoculation computes t = 0.8/0.8 = 1 and target smoothstep(1) =
     * 1, the strongest injection.
     */
    @Override
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      // Déclaration des variables locales
      final fr.pcsoft.wdjava.core.WDObjet zTexte=new WDChaineU();
      final fr.pcsoft.wdjava.core.WDObjet zJson=new WDChaineU();
      final fr.pcsoft.wdjava.core.WDObjet scriptZ=new WDChaineU();


      try
      {
            
                           /* Conversion sûre : WLangue peut fournir une virgule */
              zTexte.setValeur(WDAPIChaine.remplace(new WDChaineU("0"), new WDChaineU(","), new WDChaineU(".") )); 
             // Quoted as in the start button, giving Number("0") in the script.
             zJson.setValeur(new WDChaineU("\"").opPlus(zTexte).opPlus("\""));
                   // %1 receives "0" with its quotes; if the guide or setZ is missing the script
                   // returns NO_GUIDE instead.
                   scriptZ.setValeur(
            WDAPIChaine.chaineConstruit(
            
              new WDChaineU("(function(){\r\n"+
              "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.setZ) return \"NO_GUIDE\";\r\n"+
              "var z = Number(%1);\r\n"+
              "if (!isFinite(z)) return \"BAD_Z\";\r\n"+
              "return window.__BREATH_GUIDE__.setZ(z);\r\n"+
              "})();"),
            new String[]{zJson.getString()}).getString()
            );
              // No callback is passed, so whether the page accepted the value is not checked.
              WDAPIHTML.executeJS(
              mWD_HTM_Simple,
              scriptZ.getString()
              );
      }
      catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
      {
        e.catch_GEN();
      }
      catch(fr.pcsoft.wdjava.core.erreur.WDException e)
      {
        e.catch_GEN();
      }

    }
    @Override
    public void activerEcoute()
    {
      super.activerEcouteurClic();
    }

  }

  /**
   * Activity class used to find this window: getFenetre returns the window instance held by the
   * project singleton.
   */
  public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite
  {
    @Override
    protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre()
    {
      return GWDPWM_Dialogue_HTML.getInstance().mWD_FEN_Guiderespiration4;
    }
  }

  /**
   * Control instances created in creerChamps and initialised in initialiserObjet. Click handlers
   * and callbacks reach the controls only through these fields.
   */
  public GWDHTM_Simple mWD_HTM_Simple;
  public GWDBTN_On_Off mWD_BTN_On_Off;
  public GWDLIB_Voici_un_champ_HTML mWD_LIB_Voici_un_champ_HTML;
  public GWDBTN_curseur_go mWD_BTN_curseur_go;
  public GWDBTN_Simple mWD_BTN_Simple;
  /**
   * Globals start as WDVarNonAllouee.ref. declarerGlobale replaces each one with the object
   * returned by ajouterVariableGlobale.
   */
  public WDObjet vWD_gbThemeDark=WDVarNonAllouee.ref;
  /**
   * The eight sColor fields hold the palette that fWD_random_couleur draws and init copies into
   * the config JSON.
   */
  public WDObjet vWD_sColorBg=WDVarNonAllouee.ref;
  public WDObjet vWD_sColorTrack=WDVarNonAllouee.ref;
  public WDObjet vWD_sColorCursor=WDVarNonAllouee.ref;
  public WDObjet vWD_sColorInspir=WDVarNonAllouee.ref;
  public WDObjet vWD_sColorExpir=WDVarNonAllouee.ref;
  public WDObjet vWD_sColorPause=WDVarNonAllouee.ref;
  public WDObjet vWD_sColorText=WDVarNonAllouee.ref;
  public WDObjet vWD_sColorProgress=WDVarNonAllouee.ref;
  /**
   * Last status string written by the Checktiming status callback; the stop button branches on it.
   */
  public WDObjet vWD_Etat_Guide=WDVarNonAllouee.ref;

  /**
   * Toggles gbThemeDark and builds a script that sets the page body's text and background colours
   * from the new state.
   */
  public void fWD_changeThemeChamp()
  {
    // initExecProcLocale and finExecProcLocale bracket the run, and the finally keeps them paired
    // whatever the inner catches do.
    initExecProcLocale("ChangeThèmeChamp");
    try
    {
    final fr.pcsoft.wdjava.core.WDObjet script=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet colorFond=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet colorTxt=new WDChaineU();
        
    try
    {
      
                  // The flag is flipped first, so the colours picked below are for the new state.
                  // From declarerGlobale's false, the first call selects the dark pair.
                  vWD_gbThemeDark.setValeur(!vWD_gbThemeDark.getBoolean());
                  script.setValeur(
            "(function() { \r\n"+
            "document.body.style.color = \"%1\";\r\n"+
            "document.body.style.backgroundColor = \"%2\";\r\n"+
            "})(); ");
                  // The light pair is set unconditionally and replaced only when the new state is
                  // dark.
                  colorFond.setValeur("#FFFFFF");
                  colorTxt.setValeur("#212121");
            // Example for the dark case: text becomes #FFFFFF and background #2A292F; otherwise
            // text stays #212121 on #FFFFFF.
            if (  vWD_gbThemeDark .getBoolean())
            {
                        colorFond.setValeur("#2A292F");
                  colorTxt.setValeur("#FFFFFF");
            }
            // %1 = couleur du texte, %2 = couleur de fond
            script.setValeur( WDAPIChaine.chaineConstruit(script,new String[]{  colorTxt.getString(),  colorFond.getString()}));
            
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
    {
      e.catch_GEN();
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDException e)
    {
      e.catch_GEN();
    }
      
    }
    finally
    {
      finExecProcLocale();
    }
  }

  /**
   * Body of the Checktiming procedure. Each run sends two independent scripts, status and info,
   * each with its own callback; neither call waits for the other.
   */
  public void fWD_checktiming_autoWX()
  {
    initExecProcLocale("Checktiming");
    try
    {
    // Déclaration des variables locales
    final fr.pcsoft.wdjava.core.WDObjet scriptStatus=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet scriptInfo=new WDChaineU();


    // Two callbacks: index 0 traces getInfo's JSON and index 1 handles the status. Each is
    // declared before the executeJS call that passes it.
    fr.pcsoft.wdjava.core.application.WDProcedureInterne[] liste_proc_interne = new fr.pcsoft.wdjava.core.application.WDProcedureInterne[2];
    liste_proc_interne[0] = new fr.pcsoft.wdjava.core.application.WDProcedureInterne()
    {
      @Override
      public String getNom() {
        return "ExécuteJS_Callback_Info";
      }

      @Override
      public void executer_void(final fr.pcsoft.wdjava.core.WDObjet... parametres_form) {
        verifNbParametres(parametres_form.length, 2);
        fWD_executeJS_Callback_Info(parametres_form[0], parametres_form[1]);
      }

      public void fWD_executeJS_Callback_Info(WDObjet prm_success, WDObjet prm_result)
      {
        initExecProcInterne();
        try
        {
          // The success flag is processed but not tested, so a failed getInfo call is traced like
          // any other result.
          WDParametre.traiterParametre(prm_success, 1, 1, 0);
          final WDObjet result = WDParametre.traiterParametre(prm_result, 2, 16, 0);
          try
          {
            // getInfo answers with a JSON string holding status, phase, phaseText, remainingMs,
            // cycle, nbCycles, z, inj, wordN and wordShown, or with NO_GUIDE from the wrapper;
            // here it only goes to the trace.
            WDAPITrace.trace(result);
          }
          catch(WDErreurNonFatale e)
          {
            e.catch_GEN();
          }
          catch(WDException e)
          {
            e.catch_GEN();
          }
        }
        finally
        {
          finExecProcInterne();
        }
      }
    };

    WDAppelContexte.getContexte().declarerProcedureInterne(liste_proc_interne[0]);
    liste_proc_interne[1] = new fr.pcsoft.wdjava.core.application.WDProcedureInterne()
    {
      @Override
      public String getNom() {
        return "ExécuteJS_Callback";
      }

      @Override
      public void executer_void(final fr.pcsoft.wdjava.core.WDObjet... parametres_form) {
        verifNbParametres(parametres_form.length, 2);
        fWD_executeJS_Callback(parametres_form[0], parametres_form[1]);
      }

      // Status callback: it records the page state and derives the start button's visibility and
      // whether polling continues.
      public void fWD_executeJS_Callback(WDObjet prm_success, WDObjet prm_result)
      {
        initExecProcInterne();
        try
        {
          final WDObjet success = WDParametre.traiterParametre(prm_success, 1, 1, 0);
          final WDObjet result = WDParametre.traiterParametre(prm_result, 2, 16, 0);
          try
          {
            // On failure the error is shown and Etat_Guide keeps its previous value.
            if (!success.getBoolean())
            {
                WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
                return;
            }
            
            // Stored before the branches, so even an unexpected string becomes the stop button's
            // input.
            vWD_Etat_Guide.setValeur(result);
            // Session active ou prête : le bouton n'est visible qu'en READY
            if (result.opEgal("RUNNING", 0) | result.opEgal("COUNTDOWN", 0) | result.opEgal("READY", 0))
            {
                // RUNNING, COUNTDOWN and READY keep polling, and the button is visible only for
                // READY; for example, COUNTDOWN sets it invisible.
                mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, result.opEgal("READY", 0));
                return;
            }
            // Session terminée ou absente : bouton visible et fin du suivi
            if (result.opEgal("FINISHED", 0) | result.opEgal("CLOSED", 0) | result.opEgal("NO_GUIDE", 0))
            {
                // FINISHED, CLOSED and NO_GUIDE show the button and end Checktiming, so polling
                // stops until the start button calls fWD_checktiming again. Once the patch is in
                // place getStatus never answers CLOSED, so only FINISHED or NO_GUIDE end polling
                // here.
                mWD_BTN_curseur_go.setProp(EWDPropriete.PROP_VISIBLE, true);
                WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_Guiderespiration4.Checktiming"));
            }
          }
          catch(WDErreurNonFatale e)
          {
            e.catch_GEN();
          }
          catch(WDException e)
          {
            e.catch_GEN();
          }
        }
        finally
        {
          finExecProcInterne();
        }
      }
    };

    WDAppelContexte.getContexte().declarerProcedureInterne(liste_proc_interne[1]);


    try
    {
          // Returns NO_GUIDE when the guide object or its getStatus is missing, which the callback
          // treats as a terminal state.
          scriptStatus.setValeur(
            "(function(){\r\n"+
            "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.getStatus) return \"NO_GUIDE\";\r\n"+
            "return window.__BREATH_GUIDE__.getStatus();\r\n"+
            "})();"
          );
          // The status reply goes to liste_proc_interne[1]; the info reply below goes to index 0.
          WDAPIHTML.executeJS(mWD_HTM_Simple, scriptStatus.getString(),liste_proc_interne[1]);
          
                    scriptInfo.setValeur(
            "(function(){\r\n"+
            "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.getInfo) return \"NO_GUIDE\";\r\n"+
            "return window.__BREATH_GUIDE__.getInfo();\r\n"+
            "})();");
            // Same guard pattern as the status script, using getInfo.
            WDAPIHTML.executeJS(mWD_HTM_Simple, scriptInfo.getString(),liste_proc_interne[0]);
            
          
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
    {
      e.catch_GEN();
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDException e)
    {
      e.catch_GEN();
    }

    }
    finally
    {
      finExecProcLocale();
    }
  }

  /**
   * Both start-button paths call this. Stop paths end the procedure with finAutomatismeProcedure
   * under the name FEN_Guiderespiration4.Checktiming.
   */
  public void fWD_checktiming()
  {
    // Exécute Checktiming toutes les 100 ms
    WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("Checktiming",0,100L,0,this,1, new WDObjet[0]);
  }

  /**
   * Appends eleven fixed dark palettes to GWDCPCOL_GUIDE3.vWD_tabPal, each with background, track,
   * cursor, inhale, exhale, pause, text and progress colours. It then copies one drawn at random
   * into the sColor globals.
   */
  public void fWD_random_couleur()
  {
    initExecProcLocale("Random_couleur");
    try
    {
        
    try
    {
      
                  // Enregistre les palettes sombres puis en tire une au hasard
                  final WDObjet theme = new GWDCPAL();
                      
                  // One GWDCPAL instance is reused for every palette: its eight fields are set, it
                  // is appended with ajoute, and variableRAZ resets it before the next palette is
                  // filled.
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#0B0B0F");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#1A1525");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#FF2D55");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#5E5CE6");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#30D158");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FFD60A");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#F5F5F7");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#FF2D55");

                  // Each call appends another entry to the shared array, so eleven entries are
                  // added per run of this procedure.
                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  // Reset between palettes so no field carries over from the previous one.
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#0F0F0F");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#242424");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#F8F8F8");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#B0B0B0");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#808080");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#C8C8C8");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#FFFFFF");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#F8F8F8");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#070C10");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#111A21");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#E8F1F6");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#55D6D6");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#7AA7FF");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FFC56E");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#F6FBFF");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#E8F1F6");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#0B0B12");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#151627");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#EEF0FF");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#A9A6FF");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#7ED3FF");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FFE2A8");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#FAFAFF");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#EEF0FF");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#070C09");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#121D16");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#EAF3ED");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#6EE7B7");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#93C5FD");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FDE68A");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#F3FFF7");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#EAF3ED");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#070A12");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#10162A");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#E9EEFF");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#4D7CFF");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#79E3FF");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FFD18A");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#F4F7FF");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#E9EEFF");
                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#0E0D0A");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#1B1914");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#F4F1EA");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#8CCBFF");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#9BE7D8");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FFD6A5");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#FFF9F0");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#F4F1EA");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#0B0D10");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#151A20");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#E6E8EB");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#76E4F7");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#A5B4FC");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FFD6A8");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#F7F8FA");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#E6E8EB");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#070A0E");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#101823");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#EAF2FF");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#7DD3FC");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#A7F3D0");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FDE68A");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#F6FAFF");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#EAF2FF");
                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#0C0810");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#1A1223");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#F2ECFF");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#C4B5FD");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#93C5FD");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FFD6A5");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#FBF7FF");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#F2ECFF");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  fr.pcsoft.wdjava.api.WDAPIVM.variableRAZ(theme);
                  
                  theme.checkType(GWDCPAL.class).mWD_Bg .setValeur("#0E0F11");
                  theme.checkType(GWDCPAL.class).mWD_Track .setValeur("#1C1F24");
                  theme.checkType(GWDCPAL.class).mWD_Cursor .setValeur("#F3F4F6");
                  theme.checkType(GWDCPAL.class).mWD_Inspir .setValeur("#C7D2FE");
                  theme.checkType(GWDCPAL.class).mWD_Expir .setValeur("#A7F3D0");
                  theme.checkType(GWDCPAL.class).mWD_Pause .setValeur("#FDE68A");
                  theme.checkType(GWDCPAL.class).mWD_Txt .setValeur("#FFFFFF");
                  theme.checkType(GWDCPAL.class).mWD_Progress .setValeur("#F3F4F6");

                  fr.pcsoft.wdjava.api.WDAPICollection.ajoute(
                  GWDCPCOL_GUIDE3.vWD_tabPal,
                  theme
                  );
                  
            // Seeds the random generator before the draw.
            fr.pcsoft.wdjava.api.WDAPIDiversSTD.initHasard();
            // Guards against an empty array; the draw and the copies run only when the occurrence
            // count is above 0.
            if (GWDCPCOL_GUIDE3.vWD_tabPal.getProp(EWDPropriete.PROP_OCCURRENCE).opSup(0))
            {
                final WDObjet nb=new WDEntier4();
                // hasard bounded by the occurrence count chooses the palette index, and nb is
                // traced so the pick can be followed.
                nb.setValeur(WDAPIDiversSTD.hasard(GWDCPCOL_GUIDE3.vWD_tabPal.getProp(EWDPropriete.PROP_OCCURRENCE).getInt()));
                                    WDAPITrace.trace(nb);
                                    // All eight colours are read from the same entry nb, so
                                    // palettes are never mixed, and they overwrite the values
                                    // declarerGlobale set.
                                    vWD_sColorBg.setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Bg);
                  vWD_sColorTrack .setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Track);
                  vWD_sColorCursor .setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Cursor);
                  vWD_sColorInspir .setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Inspir);
                  vWD_sColorExpir .setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Expir);
                  vWD_sColorPause .setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Pause);
                  vWD_sColorText .setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Txt);
                  vWD_sColorProgress .setValeur(  GWDCPCOL_GUIDE3.vWD_tabPal.get(nb).checkType(GWDCPAL.class).mWD_Progress);
                      
            }
            
            
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
    {
      e.catch_GEN();
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDException e)
    {
      e.catch_GEN();
    }
      
    }
    finally
    {
      finExecProcLocale();
    }
  }

  /**
   * Registers ten window globals with default values under indexes 0 to 9. Each field then holds
   * the object ajouterVariableGlobale returns rather than the one created here.
   */
  @Override
  public void declarerGlobale(WDObjet[] parametres)
  {
    super.declarerGlobale(parametres,0,0);
    // The window takes no parameters; the block is empty.
    if (parametres!=null) {
      //Il est impossible de récupérer des paramètres => Pas de code
    }
    try
    {
            {
              // Starts false, so the first fWD_changeThemeChamp selects the dark pair.
              vWD_gbThemeDark =new WDBooleen();
              vWD_gbThemeDark.setValeur(false);
              vWD_gbThemeDark=ajouterVariableGlobale("gbThemeDark",vWD_gbThemeDark,0,0);
            }
            {
              // Default palette colours. init calls fWD_random_couleur before building its JSON,
              // so these are replaced whenever that draw runs.
              vWD_sColorBg =new WDChaineU();
              vWD_sColorBg.setValeur("#0B0D10");
              vWD_sColorBg=ajouterVariableGlobale("sColorBg",vWD_sColorBg,1,0);
            }
            {
              vWD_sColorTrack =new WDChaineU();
              vWD_sColorTrack.setValeur("#151A20");
              vWD_sColorTrack=ajouterVariableGlobale("sColorTrack",vWD_sColorTrack,2,0);
            }
            {
              vWD_sColorCursor =new WDChaineU();
              vWD_sColorCursor.setValeur("#E6E8EB");
              vWD_sColorCursor=ajouterVariableGlobale("sColorCursor",vWD_sColorCursor,3,0);
            }
            {
              vWD_sColorInspir =new WDChaineU();
              vWD_sColorInspir.setValeur("#5E5CE6");
              vWD_sColorInspir=ajouterVariableGlobale("sColorInspir",vWD_sColorInspir,4,0);
            }
            {
              vWD_sColorExpir =new WDChaineU();
              vWD_sColorExpir.setValeur("#9AA3AD");
              vWD_sColorExpir=ajouterVariableGlobale("sColorExpir",vWD_sColorExpir,5,0);
            }
            {
              vWD_sColorPause =new WDChaineU();
              vWD_sColorPause.setValeur("#F2F4F7");
              vWD_sColorPause=ajouterVariableGlobale("sColorPause",vWD_sColorPause,6,0);
            }
            {
              vWD_sColorText =new WDChaineU();
              vWD_sColorText.setValeur("#F7F8FA");
              vWD_sColorText=ajouterVariableGlobale("sColorText",vWD_sColorText,7,0);
            }
            {
              vWD_sColorProgress =new WDChaineU();
              vWD_sColorProgress.setValeur("#E6E8EB");
              vWD_sColorProgress=ajouterVariableGlobale("sColorProgress",vWD_sColorProgress,8,0);
            }
            {
              // Empty initial status. The stop button's second branch treats it like a finished
              // session and closes the window.
              vWD_Etat_Guide =new WDChaineU();
              vWD_Etat_Guide.setValeur("");
              vWD_Etat_Guide=ajouterVariableGlobale("Etat_Guide",vWD_Etat_Guide,9,0);
            }
      
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
    {
      e.catch_GEN();
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDException e)
    {
      e.catch_GEN();
    }
  }

  /**
   * After super.init, draws a palette, fixes the guide's settings, serializes them and injects the
   * full guide script into HTM_Simple with a callback that only reports failures.
   */
  @Override
  public void init()
  {
    super.init();
    // Déclaration des variables locales
    final fr.pcsoft.wdjava.core.WDObjet inspirMs=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet pauseInspirMs=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet expirMs=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet pauseExpirMs=new WDEntier4();
    // The page rounds the total duration down to whole cycles: nbCycles = floor(dureeMs /
    // cycleDuration), at least 1, and dureeAdjMs = nbCycles × cycleDuration. Here 20000 over 10000
    // gives 2 cycles; 25000 would also give 20000, so a session always ends at the end of an
    // exhale or its pause.
    final fr.pcsoft.wdjava.core.WDObjet dureeMs=new WDEntier4();
    // Cursor radius innerR = cursorSize/2, at least 8. The cursor travels between topIn and
    // bottomIn, each innerR + 2 inside the track ends. It sits at the bottom for READY, FINISHED
    // and pauseExpir and at the top for pauseInspir.
    final fr.pcsoft.wdjava.core.WDObjet cursorSize=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet trackWidth=new WDEntier4();
    // The track height is a ratio of the usable height. render takes usableH = max(220, view
    // height − 90 − 110) and trackH = usableH × trackHeight, centred on that band. Example: a 700
    // px view gives usableH 500; at 1.3, trackH is 650 and offsetY = 90 + (500 − 650)/2 = 15.
    final fr.pcsoft.wdjava.core.WDObjet trackHeight=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet glowIntensity=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet easingAmount=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet hapticPhase=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet audioPhase=new WDEntier4();
    // Beep frequency. beep plays a sine that ramps to its peak in 5 ms, falls back to 0 by 45 ms
    // and stops at 50 ms, and uses 880 Hz when the value is 0 or invalid.
    final fr.pcsoft.wdjava.core.WDObjet audioFreqHz=new WDEntier4();
    // Peak of each beep, clamped to 0..1 and replaced by 0.05 when zero or invalid. It is also the
    // base of sirenBurst's peak, min(0.25, audioVol + 0.12 × intensity). At intensity 0.5 that
    // peak is 0.16, with a sawtooth sweep from 630 to 1130 and back to 630 Hz over 0.31 s.
    final fr.pcsoft.wdjava.core.WDObjet audioVol=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet audioVolText=new WDChaineU();
    // Z-SCORE
    final fr.pcsoft.wdjava.core.WDObjet zStart=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet zStop=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet zResume=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet zSmooth=new WDReel();
    final fr.pcsoft.wdjava.core.WDObjet zStartText=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet zStopText=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet zResumeText=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet zSmoothText=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet countdownMs=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet countMsg=new WDChaineU();
    // The page's setWordsObj clamps n to 0..5 and trims the five words. It then lowers n to the
    // number of non-empty words, so n 5 with only three words filled becomes 3. A missing or
    // non-object value clears all words.
    final fr.pcsoft.wdjava.core.WDObjet wordsJson=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet lblInspir=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet lblExpir=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet lblPauseInspir=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet lblPauseExpir=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet showTimer=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet showCycles=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet showPhase=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet vibrateEnd=new WDEntier4();
    final fr.pcsoft.wdjava.core.WDObjet trackHeightText=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet glowIntensityText=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet easingAmountText=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet configJson=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet scriptHead=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet scriptTail=new WDChaineU();
    final fr.pcsoft.wdjava.core.WDObjet script=new WDChaineU();


    fr.pcsoft.wdjava.core.application.WDProcedureInterne[] liste_proc_interne = new fr.pcsoft.wdjava.core.application.WDProcedureInterne[1];
    // Init's callback returns quietly on success and shows erreurInfo on failure. The status
    // string the script returns is processed but never read.
    liste_proc_interne[0] = new fr.pcsoft.wdjava.core.application.WDProcedureInterne()
    {
      @Override
      public String getNom() {
        return "ExécuteJS_Callback";
      }

      @Override
      public void executer_void(final fr.pcsoft.wdjava.core.WDObjet... parametres_form) {
        verifNbParametres(parametres_form.length, 2);
        fWD_executeJS_Callback(parametres_form[0], parametres_form[1]);
      }

      public void fWD_executeJS_Callback(WDObjet prm_success, WDObjet prm_result)
      {
        initExecProcInterne();
        try
        {
          final WDObjet success = WDParametre.traiterParametre(prm_success, 1, 1, 0);
          // The result is processed only to satisfy the parameter contract; its value is not used.
          WDParametre.traiterParametre(prm_result, 2, 16, 0);
          try
          {
            // Success ends the callback at once, so the error dialog below is reached only on
            // failure.
            if (success.getBoolean())
            {
                return;
            }
            WDAPIDialogue.erreur(WDAPIVM.erreurInfo().getString());
          }
          catch(WDErreurNonFatale e)
          {
            e.catch_GEN();
          }
          catch(WDException e)
          {
            e.catch_GEN();
          }
        }
        finally
        {
          finExecProcInterne();
        }
      }
    };

    // Registered before the injection call that passes it as its callback.
    WDAppelContexte.getContexte().declarerProcedureInterne(liste_proc_interne[0]);


    try
    {
                  // The palette is drawn first because the sColor globals it sets are concatenated
                  // into configJson below. Moving this call after the JSON would send the previous
                  // colours.
                  fWD_random_couleur();
                  
              /* =========================
                 DEFAUT (gabarit Simple)
                 ========================= */

              // RESPIRATION (en ms)
              inspirMs.setValeur(6000);
              // With 6000 in, 0 hold, 4000 out and 0 hold, the page computes cycleDuration =
              // 10000. A zero pause is skipped in updatePhase instead of being divided by.
              pauseInspirMs.setValeur(0);
              // Example through updatePhase: elapsed 17000 gives t = 7000, past a = 6000 and b =
              // 6000, so the phase is expir with progress (7000 − 6000)/4000 = 0.25, and
              // cycleCount is floor(17000/10000) = 1.
              expirMs.setValeur(4000);
              // If all four durations were 0, the page clamps cycleDuration to 1 so the modulo and
              // divisions stay defined.
              pauseExpirMs.setValeur(0);

              // DUREE TOTALE (en ms)
              dureeMs.setValeur(20000);

              // VISUELS (px)
              cursorSize.setValeur(80);
              // The capsule is trackWidth px wide and centred; its end radius is half the width
              // when the track is taller than wide.
              trackWidth.setValeur(90);

              // VISUELS (ratio)
              trackHeight.setValeur(1.3);
              // The glow radius is cursorSize × glowIntensity, capped at 95% of the smallest of
              // the distances to the track top, to its bottom and to half its width, and never
              // below 10. Here 80 × 3 = 240 is cut to at most 0.95 × 45 = 42.75.
              glowIntensity.setValeur(3);
              // Blends linear progress with easeInOutCubic: t + (e − t) × amount, with amount
              // clamped to 0..1. At t = 0.25, e = 4 × 0.25³ = 0.0625, so the result is 0.25 −
              // 0.1875 × 0.2 = 0.2125, which slows the cursor near the track ends.
              easingAmount.setValeur(0.2);

              // FEEDBACK
              hapticPhase.setValeur(0);   // 1 = vibreur
              // A non-zero audioPhase makes the page beep at start and on every phase change, and
              // play sirenBurst with each stress cue; start() first creates or resumes the
              // AudioContext. hapticPhase 0 skips every haptic() call.
              audioPhase.setValeur(1);    // 1 = beep à chaque phase

              // Fréquence en Hz
              audioFreqHz
              .setValeur(880);

              // Volume (évite les virgules si WLangue)
              audioVol.setValeur(0.10);
              // The real is turned into text and any comma replaced by a point, so the JSON number
              // stays valid; for example, "0,1" would become 0.1.
              audioVolText.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(audioVol), new WDChaineU(","), new WDChaineU(".") ));

              // Low Z means more injection in updateInoculation. While the cut is off, t = (zStop
              // − z)/(zStop − zStart), clamped to 0..1, and target = smoothstep(t). Example z =
              // 0.2: t = 0.6/0.8 = 0.75 and target = 0.5625 × 1.5 = 0.84375. A denominator at or
              // below 0.0001, or not finite, is forced to 0.0001.
              zStart
              .setValeur(0);
              // Hysteresis: once z reaches zStop, the cut is set and target becomes 0.
              zStop
              .setValeur(0.8);
              // The cut clears only when z falls to zResume or below, so a z of 0.6 keeps
              // whichever state it already had.
              zResume
              .setValeur(0.4);
              // Each frame inoc.base moves toward target by zSmooth: from 0 toward 0.84375 the
              // first step gives 0.050625. inj is then base × (0.65 + 0.35 × sin) over a period of
              // 14000 − 9000 × base ms, never under 5000. At base 1 the period is 5000 ms and inj
              // swings between 0.3 and 1.
              zSmooth
              .setValeur(0.06);

                                                // Same comma-to-point conversion for the four Z
                                                // settings; zStart 0 is sent as its text form.
                                                zStartText.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(zStart), new WDChaineU(","), new WDChaineU(".") ));
              zStopText.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(zStop), new WDChaineU(","), new WDChaineU(".") ));
              zResumeText.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(zResume), new WDChaineU(","), new WDChaineU(".") ));
              zSmoothText.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(zSmooth), new WDChaineU(","), new WDChaineU(".") ));

              // COUNTDOWN
              countdownMs.setValeur(3000);
              // Shown in the countdown overlay card above a seconds counter. With countdownMs
              // 3000, start() opens the overlay and tick displays ceil(remain/1000): 3, then 2,
              // then 1. When remain reaches 0, tick removes the overlay and starts the session
              // itself.
              countMsg.setValeur("Installez-vous confortablement sur les phases d'inspiration, respirer par le nez ");
              
              // Stress cues run only while inj is at least 0.20. Each waits a random delay between
              // 2600 − 1800 × inj and 4200 − 2600 × inj ms, at least 350, with the upper bound at
              // least 120 above the lower; inj 0.5 gives 1700 to 2900 ms. Each cue flashes red and
              // shows a word drawn by pickWord among the first n.
              wordsJson.setValeur("{\"n\":5,\"w1\":\"Allumette\",\"w2\":\"Bougie\",\"w3\":\"Sac\",\"w4\":\"Couteau\",\"w5\":\"Garrot\"}");

              // LABELS
              lblInspir.setValeur("INSPIRER");
              // Phase names used by updateHUD and by getInfo's phaseText; the page falls back to
              // its own defaults only when a label is null.
              lblExpir.setValeur("SOUFFLER");
              lblPauseInspir.setValeur("RETENIR");
              lblPauseExpir.setValeur("PAUSE");

              // AFFICHAGE
              showTimer.setValeur(1);
              // The HUD shows m:ss of the remaining adjusted time, then the cycle count. With
              // 45000 ms left in the first of 2 cycles it reads 0:45 • 1 / 2.
              showCycles.setValeur(1);
              // The page script sets cfg.showPhase to 0 whatever is sent here, so the phase label
              // stays hidden.
              showPhase.setValeur(1);
              // With 0, no 200 ms vibration is requested when the session finishes.
              vibrateEnd.setValeur(0);

              /* =========================
                 SÉRIALISATION
                 ========================= */

              // Pour éviter les virgules (WLangue), on encode les réels en texte
              trackHeightText.setValeur(
              WDAPIChaine.remplace(new WDChaineU("").opPlus(trackHeight), new WDChaineU(","), new WDChaineU(".") ));
              // Each real is stringified and any comma turned into a point, so trackHeight,
              // glowIntensity and easingAmount are written as plain JSON numbers.
              glowIntensityText.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(glowIntensity), new WDChaineU(","), new WDChaineU(".") ));
              easingAmountText.setValeur(WDAPIChaine.remplace(new WDChaineU("").opPlus(easingAmount), new WDChaineU(","), new WDChaineU(".") ));

              // Builds a flat JSON object by concatenation: numbers come from the integers or from
              // the comma-fixed texts, and colours, labels and countMsg are quoted. The page
              // inlines it as %1 and returns it from a try block; missing or non-numeric fields
              // fall back through num() to the script's own defaults, for example 300000 for an
              // absent dureeMs. The script replaces colorBg with #FFFFFF whatever is sent. If the
              // guide is already running, the script only swaps in the new cfg, cycle values and
              // words, and returns.
              configJson.setValeur(
              new WDChaineU("{\"inspirMs\":").opPlus(new WDChaineU("").opPlus(inspirMs))
              .opPlus(",\"pauseInspirMs\":").opPlus(new WDChaineU("").opPlus(pauseInspirMs))
              .opPlus(",\"expirMs\":").opPlus(new WDChaineU("").opPlus(expirMs))
              .opPlus(",\"pauseExpirMs\":").opPlus(new WDChaineU("").opPlus(pauseExpirMs))
              .opPlus(",\"dureeMs\":").opPlus(new WDChaineU("").opPlus(dureeMs))
              .opPlus(",\"cursorSize\":").opPlus(new WDChaineU("").opPlus(cursorSize))
              .opPlus(",\"trackWidth\":").opPlus(new WDChaineU("").opPlus(trackWidth))
              .opPlus(",\"trackHeight\":").opPlus(trackHeightText)
              .opPlus(",\"glowIntensity\":").opPlus(glowIntensityText)
              .opPlus(",\"easingAmount\":").opPlus(easingAmountText)
              .opPlus(",\"colorBg\":\"").opPlus(vWD_sColorBg).opPlus("\"")
              .opPlus(",\"colorTrack\":\"").opPlus(vWD_sColorTrack).opPlus("\"")
              .opPlus(",\"colorCursor\":\"").opPlus(vWD_sColorCursor).opPlus("\"")
              .opPlus(",\"colorInspir\":\"").opPlus(vWD_sColorInspir).opPlus("\"")
              .opPlus(",\"colorExpir\":\"").opPlus(vWD_sColorExpir).opPlus("\"")
              .opPlus(",\"colorPause\":\"").opPlus(vWD_sColorPause).opPlus("\"")
              .opPlus(",\"colorText\":\"").opPlus(vWD_sColorText).opPlus("\"")
              .opPlus(",\"colorProgress\":\"").opPlus(vWD_sColorProgress).opPlus("\"")
              .opPlus(",\"lblInspir\":\"").opPlus(lblInspir).opPlus("\"")
              .opPlus(",\"lblExpir\":\"").opPlus(lblExpir).opPlus("\"")
              .opPlus(",\"lblPauseInspir\":\"").opPlus(lblPauseInspir).opPlus("\"")
              .opPlus(",\"lblPauseExpir\":\"").opPlus(lblPauseExpir).opPlus("\"")
              .opPlus(",\"showTimer\":").opPlus(new WDChaineU("").opPlus(showTimer))
              .opPlus(",\"showCycles\":").opPlus(new WDChaineU("").opPlus(showCycles))
              .opPlus(",\"showPhase\":").opPlus(new WDChaineU("").opPlus(showPhase))
              .opPlus(",\"vibrateEnd\":").opPlus(new WDChaineU("").opPlus(vibrateEnd))
              .opPlus(",\"hapticPhase\":").opPlus(new WDChaineU("").opPlus(hapticPhase))
              .opPlus(",\"audioPhase\":").opPlus(new WDChaineU("").opPlus(audioPhase))
              .opPlus(",\"audioFreqHz\":").opPlus(new WDChaineU("").opPlus(audioFreqHz))
              .opPlus(",\"audioVol\":").opPlus(audioVolText)
              .opPlus(",\"countdownMs\":").opPlus(new WDChaineU("").opPlus(countdownMs))
              .opPlus(",\"countMsg\":\"").opPlus(countMsg).opPlus("\"")
              .opPlus(",\"zStart\":").opPlus(zStartText)
              .opPlus(",\"zStop\":").opPlus(zStopText)
              .opPlus(",\"zResume\":").opPlus(zResumeText)
              .opPlus(",\"zSmooth\":").opPlus(zSmoothText)
              .opPlus("}"));

              /* =========================
                 SCRIPT + ZSCORE
                 ========================= */
                 
                             scriptHead.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("(function(){\r\n"+
            "// -------------------- CFG (respiration) --------------------\r\n"+
            "var cfg = (function(){ try { return %1; } catch(e) { return {}; } })();\r\n"+
            "// -------------------- WORDS CFG (0..5 mots) --------------------\r\n"+
            "var wordsCfg = (function(){ try { return %2; } catch(e) { return null; } })();\r\n"+
            "function num(v,d){ v=Number(v); return isFinite(v)?v:d; }\r\n"+
            "function clamp(v,a,b){ return v<a?a:(v>b?b:v); }\r\n"+
            "function clamp01(v){ return v<0?0:(v>1?1:v); }\r\n"+
            "function rand(a,b){ return a + Math.random()*(b-a); }\r\n"+
            "// --- respiration ---\r\n"+
            "cfg.inspirMs      = num(cfg.inspirMs, 6000);\r\n"+
            "cfg.pauseInspirMs = num(cfg.pauseInspirMs, 0);\r\n"+
            "cfg.expirMs       = num(cfg.expirMs, 4000);\r\n"+
            "cfg.pauseExpirMs  = num(cfg.pauseExpirMs, 0);\r\n"+
            "cfg.dureeMs       = num(cfg.dureeMs, 300000);\r\n"+
            "// --- visuels ---\r\n"+
            "cfg.cursorSize    = num(cfg.cursorSize, 140);\r\n"+
            "cfg.trackWidth    = num(cfg.trackWidth, 145);\r\n"+
            "cfg.trackHeight   = num(cfg.trackHeight, 0.95);\r\n"+
            "cfg.glowIntensity = num(cfg.glowIntensity, 3.0);\r\n"+
            "cfg.easingAmount  = num(cfg.easingAmount, 0.18);\r\n"+
            "\r\n"+
            "// --- couleurs ---\r\n"+
            "cfg.colorBg       = \"#FFFFFF\"  ;\r\n"+
            "cfg.colorTrack    = cfg.colorTrack || '#151A20';\r\n"+
            "cfg.colorCursor   = cfg.colorCursor || '#E6E8EB';\r\n"+
            "cfg.colorInspir   = cfg.colorInspir || '#5E5CE6';\r\n"+
            "cfg.colorExpir    = cfg.colorExpir || '#9AA3AD';\r\n"+
            "cfg.colorPause    = cfg.colorPause || '#F2F4F7';\r\n"+
            "cfg.colorText     = cfg.colorText || '#F7F8FA';\r\n"+
            "cfg.colorProgress = cfg.colorProgress || cfg.colorCursor;\r\n"+
            "\r\n"+
            "// --- labels ---\r\n"+
            "cfg.lblInspir      = (cfg.lblInspir != null) ? (''+cfg.lblInspir) : 'INSPIRER';\r\n"+
            "cfg.lblExpir       = (cfg.lblExpir  != null) ? (''+cfg.lblExpir ) : 'SOUFFLER';\r\n"+
            "cfg.lblPauseInspir = (cfg.lblPauseInspir != null) ? (''+cfg.lblPauseInspir) : 'RETENIR';\r\n"+
            "cfg.lblPauseExpir  = (cfg.lblPauseExpir  != null) ? (''+cfg.lblPauseExpir ) : 'PAUSE';\r\n"+
            "\r\n"+
            "// --- affichage ---\r\n"+
            "cfg.showTimer     = num(cfg.showTimer, 1);\r\n"+
            "cfg.showCycles    = num(cfg.showCycles, 1);\r\n"+
            "cfg.showPhase     = 0;\r\n"+
            "cfg.vibrateEnd    = num(cfg.vibrateEnd, 0);\r\n"+
            "\r\n"+
            "// --- feedback phase ---\r\n"+
            "cfg.hapticPhase   = num(cfg.hapticPhase, 0);\r\n"+
            "cfg.audioPhase    = num(cfg.audioPhase, 1);\r\n"+
            "cfg.audioFreqHz   = num(cfg.audioFreqHz, 880);\r\n"+
            "cfg.audioVol      = num(cfg.audioVol, 0.10);\r\n"+
            "\r\n"+
            "// --- countdown ---\r\n"+
            "cfg.countdownMs   = num(cfg.countdownMs, 0);\r\n"+
            "cfg.countMsg      = (cfg.countMsg != null) ? ('' + cfg.countMsg) : 'Installez-vous confortablement';\r\n"+
            "\r\n"+
            "// --- inoculation / Z-score ---\r\n"+
            "// Inversion : Z bas => on inocule\r\n"+
            "cfg.zStart   = num(cfg.zStart, 0.0);   // en-dessous => inoculation max\r\n"+
            "cfg.zStop    = num(cfg.zStop,  0.8);   // au-dessus => coupe injection\r\n"+
            "cfg.zResume  = num(cfg.zResume,0.4);   // on reprend quand redescendu\r\n"+
            "cfg.zSmooth  = num(cfg.zSmooth,0.06);  // lissage injection\r\n"+
            "\r\n"+
            "// -------------------- DUREE ajustée (fin sur fin expiration) --------------------\r\n"+
            "var cycleDuration = cfg.inspirMs + cfg.pauseInspirMs + cfg.expirMs + cfg.pauseExpirMs;\r\n"+
            "if (cycleDuration < 1) cycleDuration = 1;\r\n"+
            "var nbCycles = Math.floor(cfg.dureeMs / cycleDuration);\r\n"+
            "if (nbCycles < 1) nbCycles = 1;\r\n"+
            "var dureeAdjMs = nbCycles * cycleDuration;\r\n"+
            "\r\n"+
            "// -------------------- UPDATE CFG si déjà lancé --------------------\r\n"+
            "if (window.__BREATH_GUIDE__ && window.__BREATH_GUIDE__.running) {\r\n"+
            "window.__BREATH_GUIDE__.cfg = cfg;\r\n"+
            "window.__BREATH_GUIDE__.cycleDuration = cycleDuration;\r\n"+
            "window.__BREATH_GUIDE__.nbCycles = nbCycles;\r\n"+
            "window.__BREATH_GUIDE__.dureeAdjMs = dureeAdjMs;\r\n"+
            "if (wordsCfg) window.__BREATH_GUIDE__.setWords(wordsCfg);\r\n"+
            "return 'OK_BREATH_UPDATED_CFG';\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- EASING (frein aux bords) --------------------\r\n"+
            "function easeInOutCubic(t){\r\n"+
            "return (t < 0.5) ? (4*t*t*t) : (1 - Math.pow(-2*t + 2, 3)/2);\r\n"+
            "}\r\n"+
            "function easingParam(t, amount){\r\n"+
            "amount = clamp01(amount);\r\n"+
            "var e = easeInOutCubic(t);\r\n"+
            "return t + (e - t) * amount;\r\n"+
            "}\r\n"+
            "function smoothstep(t){\r\n"+
            "return t*t*(3 - 2*t);\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- UI BASE --------------------\r\n"+
            "var container = document.createElement('div');\r\n"+
            "container.id = '__breath_guide_container__';\r\n"+
            "container.style.position = 'fixed';\r\n"+
            "container.style.left = '0';\r\n"+
            "container.style.top = '0';\r\n"+
            "container.style.width = '100vw';\r\n"+
            "container.style.height = '100vh';\r\n"+
            "container.style.zIndex = '9999';\r\n"+
            "container.style.background = cfg.colorBg;\r\n"+
            "container.style.overflow = 'hidden';\r\n"+
            "container.style.pointerEvents = 'none';\r\n"+
            "container.style.fontFamily = '-apple-system, BlinkMacSystemFont, Segoe UI, Roboto, sans-serif';\r\n"+
            "document.body.appendChild(container);\r\n"+
            "\r\n"+
            "var c = document.createElement('canvas');\r\n"+
            "c.style.position = 'absolute';\r\n"+
            "c.style.left = '0';\r\n"+
            "c.style.top = '0';\r\n"+
            "c.style.width = '100%%';\r\n"+
            "c.style.height = '100%%';\r\n"+
            "container.appendChild(c);\r\n"+
            "\r\n"+
            "var ctx = c.getContext('2d');\r\n"+
            "\r\n"+
            "var hud = document.createElement('div');\r\n"+
            "hud.style.position = 'absolute';\r\n"+
            "hud.style.top = '24px';\r\n"+
            "hud.style.left = '50%%';\r\n"+
            "hud.style.transform = 'translateX(-50%%)';\r\n"+
            "hud.style.color = '#111111';\r\n"+
            "hud.style.fontSize = '14px';\r\n"+
            "hud.style.fontWeight = '500';\r\n"+
            "hud.style.letterSpacing = '3px';\r\n"+
            "hud.style.textAlign = 'center';\r\n"+
            "hud.style.opacity = '0.75';\r\n"+
            "container.appendChild(hud);\r\n"+
            "\r\n"+
            "var phaseLabel = document.createElement('div');\r\n"+
            "phaseLabel.style.position = 'absolute';\r\n"+
            "phaseLabel.style.left = '50%%';\r\n"+
            "phaseLabel.style.bottom = '36px';\r\n"+
            "phaseLabel.style.transform = 'translateX(-50%%)';\r\n"+
            "phaseLabel.style.color = cfg.colorText;\r\n"+
            "phaseLabel.style.fontSize = '18px';\r\n"+
            "phaseLabel.style.fontWeight = '800';\r\n"+
            "phaseLabel.style.letterSpacing = '6px';\r\n"+
            "phaseLabel.style.textTransform = 'uppercase';\r\n"+
            "phaseLabel.style.opacity = '0.95';\r\n"+
            "container.appendChild(phaseLabel);\r\n"+
            "phaseLabel.style.display = 'none';\r\n"+
            "\r\n"+
            "\r\n"+
            "var progressBar = document.createElement('div');\r\n"+
            "progressBar.style.position = 'absolute';\r\n"+
            "progressBar.style.bottom = '10px';\r\n"+
            "progressBar.style.left = '12px';\r\n"+
            "progressBar.style.right = '12px';\r\n"+
            "progressBar.style.width = '0%%';\r\n"+
            "progressBar.style.height = '10px';\r\n"+
            "progressBar.style.borderRadius = '999px';\r\n"+
            "progressBar.style.background = 'linear-gradient(90deg, ' + cfg.colorProgress + ', ' + cfg.colorProgress + '88)';\r\n"+
            "progressBar.style.boxShadow = '0 0 20px ' + cfg.colorProgress + '80';\r\n"+
            "container.appendChild(progressBar);\r\n"+
            "\r\n"+
            "// -------------------- WARNING FLASH + WORD LABEL --------------------\r\n"+
            "var warn = { active:false, untilMs:0 };\r\n"+
            "\r\n"+
            "var warnFlash = document.createElement('div');\r\n"+
            "warnFlash.id = '__warn_flash__';\r\n"+
            "warnFlash.style.position = 'absolute';\r\n"+
            "warnFlash.style.left = '0';\r\n"+
            "warnFlash.style.top = '0';\r\n"+
            "warnFlash.style.right = '0';\r\n"+
            "warnFlash.style.bottom = '0';\r\n"+
            "warnFlash.style.pointerEvents = 'none';\r\n"+
            "warnFlash.style.opacity = '0';\r\n"+
            "warnFlash.style.transition = 'opacity 120ms linear';\r\n"+
            "warnFlash.style.background = 'linear-gradient(0deg, rgba(255,0,0,0.00) 0%%, rgba(255,0,0,0.14) 45%%, rgba(255,0,0,0.00) 100%%)';\r\n"+
            "container.appendChild(warnFlash);\r\n"+
            "\r\n"+
            "var warnLabel = document.createElement('div');\r\n"+
            "warnLabel.style.position = 'absolute';\r\n"+
            "warnLabel.style.left = '50%%';\r\n"+
            "warnLabel.style.top = '50%%';\r\n"+
            "warnLabel.style.transform = 'translate(-50%%, -50%%)';\r\n"+
            "warnLabel.style.padding = '10px 14px';\r\n"+
            "warnLabel.style.borderRadius = '10px';\r\n"+
            "warnLabel.style.border = '1px solid rgba(255,255,255,0.14)';\r\n"+
            "warnLabel.style.background = 'rgba(0,0,0,0.55)';\r\n"+
            "warnLabel.style.boxShadow = '0 18px 50px rgba(0,0,0,0.45)';\r\n"+
            "warnLabel.style.color = '#FFFFFF';\r\n"+
            "warnLabel.style.fontWeight = '950';\r\n"+
            "warnLabel.style.letterSpacing = '3px';\r\n"+
            "warnLabel.style.textTransform = 'uppercase';\r\n"+
            "warnLabel.style.fontSize = '16px';\r\n"+
            "warnLabel.style.opacity = '0';\r\n"+
            "warnLabel.style.transition = 'opacity 120ms linear';\r\n"+
            "warnLabel.textContent = '';\r\n"+
            "container.appendChild(warnLabel);\r\n"+
            "\r\n"+
            "// -------------------- COUNTDOWN OVERLAY --------------------\r\n"+
            "var overlay = null, overlayMsg=null, overlayCount=null, overlayBar=null;\r\n"+
            "\r\n"+
            "function showCountdownOverlay(){\r\n"+
            "  if (overlay) return;\r\n"+
            "\r\n"+
            "  overlay = document.createElement('div');\r\n"+
            "  overlay.id = '__breath_countdown__';\r\n"+
            "  overlay.style.position = 'absolute';\r\n"+
            "  overlay.style.left = '0';\r\n"+
            "  overlay.style.top = '0';\r\n"+
            "  overlay.style.right = '0';\r\n"+
            "  overlay.style.bottom = '0';\r\n"+
            "  overlay.style.pointerEvents = 'none';\r\n"+
            "  overlay.style.display = 'flex';\r\n"+
            "  overlay.style.alignItems = 'center';\r\n"+
            "  overlay.style.justifyContent = 'center';\r\n"+
            "\r\n"+
            "  // pas de voile sombre (transparent)\r\n"+
            "  var veil = document.createElement('div');\r\n"+
            "  veil.style.position = 'absolute';\r\n"+
            "  veil.style.left = '0';\r\n"+
            "  veil.style.top = '0';\r\n"+
            "  veil.style.right = '0';\r\n"+
            "  veil.style.bottom = '0';\r\n"+
            "  veil.style.background = 'rgba(0,0,0,0)';\r\n"+
            "  overlay.appendChild(veil);\r\n"+
            "\r\n"+
            "  var card = document.createElement('div');\r\n"+
            "  card.style.position = 'relative';\r\n"+
            "  card.style.width = 'min(360px, 86vw)';\r\n"+
            "  card.style.padding = '22px 18px 22px 18px';\r\n"+
            "  card.style.borderRadius = '22px';\r\n"+
            "  card.style.border = '1px solid rgba(0,0,0,0.10)';\r\n"+
            "  card.style.background = 'rgba(255,255,255,0.92)';\r\n"+
            "  card.style.boxShadow = '0 18px 50px rgba(0,0,0,0.18)';\r\n"+
            "  card.style.backdropFilter = 'blur(6px)';\r\n"+
            "  card.style.webkitBackdropFilter = 'blur(6px)';\r\n"+
            "  overlay.appendChild(card);\r\n"+
            "\r\n"+
            "  overlayMsg = document.createElement('div');\r\n"+
            "  overlayMsg.textContent = cfg.countMsg || 'Installez-vous confortablement';\r\n"+
            "  overlayMsg.style.color = '#111111';\r\n"+
            "  overlayMsg.style.opacity = '0.85';\r\n"+
            "  overlayMsg.style.fontWeight = '800';\r\n"+
            "  overlayMsg.style.letterSpacing = '1px';\r\n"+
            "  overlayMsg.style.fontSize = '14px';\r\n"+
            "  overlayMsg.style.textTransform = 'none';\r\n"+
            "  overlayMsg.style.marginBottom = '12px';\r\n"+
            "  card.appendChild(overlayMsg);\r\n"+
            "\r\n"+
            "  // \u2705 ICI tu avais oubli\u00e9 de cr\u00e9er overlayCount\r\n"+
            "  overlayCount = document.createElement('div');\r\n"+
            "  overlayCount.textContent = '';\r\n"+
            "  overlayCount.style.color = '#111111';\r\n"+
            "  overlayCount.style.fontWeight = '950';\r\n"+
            "  overlayCount.style.letterSpacing = '2px';\r\n"+
            "  overlayCount.style.fontSize = '72px';\r\n"+
            "  overlayCount.style.lineHeight = '0.95';\r\n"+
            "  overlayCount.style.textAlign = 'center';\r\n"+
            "  overlayCount.style.marginBottom = '14px';\r\n"+
            "  overlayCount.style.fontFamily = 'ui-sans-serif, system-ui, -apple-system, Segoe UI, Roboto, Arial';\r\n"+
            "  overlayCount.style.textShadow = '0 10px 24px rgba(0,0,0,0.14)';\r\n"+
            "  card.appendChild(overlayCount);\r\n"+
            "\r\n"+
            "  var pwrap = document.createElement('div');\r\n"+
            "  pwrap.style.height = '10px';\r\n"+
            "  pwrap.style.borderRadius = '999px';\r\n"+
            "  pwrap.style.background = 'rgba(0,0,0,0.08)';\r\n"+
            "  pwrap.style.overflow = 'hidden';\r\n"+
            "  card.appendChild(pwrap);\r\n"+
            "\r\n"+
            "  overlayBar = document.createElement('div');\r\n"+
            "  overlayBar.style.height = '100%%';\r\n"+
            "  overlayBar.style.width = '0%%';\r\n"+
            "  overlayBar.style.borderRadius = '999px';\r\n"+
            "  overlayBar.style.background = 'linear-gradient(90deg, ' + cfg.colorCursor + ', ' + cfg.colorCursor + '88)';\r\n"+
            "  overlayBar.style.boxShadow = '0 8px 22px rgba(0,0,0,0.12)';\r\n"+
            "\r\n"+
            "  \r\n"+
            "  pwrap.appendChild(overlayBar);\r\n"+
            "\r\n"+
            "  container.appendChild(overlay);\r\n"+
            "}\r\n"+
            "\r\n"+
            "function hideCountdownOverlay(){\r\n"+
            "if (!overlay) return;\r\n"+
            "try { overlay.parentNode && overlay.parentNode.removeChild(overlay); } catch(e){}\r\n"+
            "overlay = null; overlayMsg=null; overlayCount=null; overlayBar=null;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- Canvas helpers --------------------\r\n"+
            "function pathCapsule(x, y, w, h){\r\n"+
            "var r = w * 0.5;\r\n"+
            "if (h < w) r = h * 0.5;\r\n"+
            "ctx.beginPath();\r\n"+
            "ctx.arc(x + w*0.5, y + r, r, Math.PI, 0);\r\n"+
            "ctx.lineTo(x + w, y + h - r);\r\n"+
            "ctx.arc(x + w*0.5, y + h - r, r, 0, Math.PI);\r\n"+
            "ctx.lineTo(x, y + r);\r\n"+
            "ctx.closePath();\r\n"+
            "}\r\n"+
            "\r\n"+
            "var dprUsed = 1;\r\n"+
            "function resize(){\r\n"+
            "var rect = container.getBoundingClientRect();\r\n"+
            "var vw = Math.max(1, rect.width);\r\n"+
            "var vh = Math.max(1, rect.height);\r\n"+
            "dprUsed = Math.max(1, Math.min(2, window.devicePixelRatio || 1));\r\n"+
            "c.width  = Math.floor(vw * dprUsed);\r\n"+
            "c.height = Math.floor(vh * dprUsed);\r\n"+
            "ctx.setTransform(dprUsed, 0, 0, dprUsed, 0, 0);\r\n"+
            "}\r\n"+
            "resize();\r\n"+
            "window.addEventListener('resize', resize);\r\n"+
            "\r\n"+
            "// -------------------- AUDIO / HAPTIC --------------------\r\n"+
            "var __audioCtx = null;\r\n"+
            "function ensureAudio(){\r\n"+
            "if (__audioCtx) return __audioCtx;\r\n"+
            "var AC = window.AudioContext || window.webkitAudioContext;\r\n"+
            "if (!AC) return null;\r\n"+
            "__audioCtx = new AC();\r\n"+
            "return __audioCtx;\r\n"+
            "}\r\n"+
            "function beep(freqHz, vol){\r\n"+
            "var ac = ensureAudio();\r\n"+
            "if (!ac) return;\r\n"+
            "try {\r\n"+
            "if (ac.state === 'suspended') ac.resume();\r\n"+
            "var o = ac.createOscillator();\r\n"+
            "var g = ac.createGain();\r\n"+
            "o.type = 'sine';\r\n"+
            "o.frequency.value = Number(freqHz) || 880;\r\n"+
            "var v = Math.max(0, Math.min(1, Number(vol) || 0.05));\r\n"+
            "g.gain.value = 0;\r\n"+
            "o.connect(g);\r\n"+
            "g.connect(ac.destination);\r\n"+
            "var t0 = ac.currentTime;\r\n"+
            "g.gain.setValueAtTime(0, t0);\r\n"+
            "g.gain.linearRampToValueAtTime(v, t0 + 0.005);\r\n"+
            "g.gain.linearRampToValueAtTime(0, t0 + 0.045);\r\n"+
            "o.start(t0);\r\n"+
            "o.stop(t0 + 0.05);\r\n"+
            "} catch(e) {}\r\n"+
            "}\r\n"+
            "function haptic(ms){\r\n"+
            "try { if (navigator.vibrate) navigator.vibrate(ms); } catch(e) {}\r\n"+
            "}\r\n"+
            "function sirenBurst(intensity){\r\n"+
            "var ac = ensureAudio();\r\n"+
            "if (!ac) return;\r\n"+
            "try {\r\n"+
            "if (ac.state === 'suspended') ac.resume();\r\n"+
            "var now = ac.currentTime;\r\n"+
            "var dur = 0.22 + intensity * 0.18;\r\n"+
            "var f1 = 520 + intensity * 220;\r\n"+
            "var f2 = 920 + intensity * 420;\r\n"+
            "var v0 = Math.max(0, Math.min(0.25, (cfg.audioVol || 0.08) + intensity * 0.12));\r\n"+
            "\r\n"+
            "var o = ac.createOscillator();\r\n"+
            "var g = ac.createGain();\r\n"+
            "\r\n"+
            "o.type = 'sawtooth';\r\n"+
            "o.frequency.setValueAtTime(f1, now);\r\n"+
            "o.frequency.linearRampToValueAtTime(f2, now + dur*0.5);\r\n"+
            "o.frequency.linearRampToValueAtTime(f1, now + dur);\r\n"+
            "\r\n"+
            "g.gain.setValueAtTime(0, now);\r\n"+
            "g.gain.linearRampToValueAtTime(v0, now + 0.015);\r\n"+
            "g.gain.linearRampToValueAtTime(0, now + dur);\r\n"+
            "\r\n"+
            "o.connect(g);\r\n"+
            "g.connect(ac.destination);\r\n"+
            "o.start(now);\r\n"+
            "o.stop(now + dur + 0.01);\r\n"+
            "} catch(e) {}\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- WORDS (0..5 mots, contr\u00f4l\u00e9s par toi) --------------------\r\n"+
            "var words = { n:0, w1:'', w2:'', w3:'', w4:'', w5:'' };\r\n"+
            "function setWordsObj(obj){\r\n"+
            "if (!obj || typeof obj !== 'object') {\r\n"+
            "words.n = 0; words.w1=''; words.w2=''; words.w3=''; words.w4=''; words.w5='';\r\n"+
            "return;\r\n"+
            "}\r\n"+
            "var n = num(obj.n, 0);\r\n"+
            "n = Math.floor(clamp(n, 0, 5));\r\n"+
            "words.n = n;\r\n"+
            "\r\n"+
            "words.w1 = (obj.w1 != null) ? (''+obj.w1).trim() : '';\r\n"+
            "words.w2 = (obj.w2 != null) ? (''+obj.w2).trim() : '';\r\n"+
            "words.w3 = (obj.w3 != null) ? (''+obj.w3).trim() : '';\r\n"+
            "words.w4 = (obj.w4 != null) ? (''+obj.w4).trim() : '';\r\n"+
            "words.w5 = (obj.w5 != null) ? (''+obj.w5).trim() : '';\r\n"+
            "\r\n"+
            "// si n>0 mais vide, on ajuste n \u00e0 ce qui est r\u00e9ellement dispo\r\n"+
            "var cnt = 0;\r\n"+
            "if (words.w1.length) cnt++;\r\n"+
            "if (words.w2.length) cnt++;\r\n"+
            "if (words.w3.length) cnt++;\r\n"+
            "if (words.w4.length) cnt++;\r\n"+
            "if (words.w5.length) cnt++;\r\n"+
            "if (cnt < words.n) words.n = cnt;\r\n"+
            "}\r\n"+
            "function pickWord(){\r\n"+
            "if (!words || !words.n || words.n <= 0) return '';\r\n"+
            "var r = 1 + Math.floor(Math.random() * words.n);\r\n"+
            "if (r === 1) return words.w1;\r\n"+
            "if (r === 2) return words.w2;\r\n"+
            "if (r === 3) return words.w3;\r\n"+
            "if (r === 4) return words.w4;\r\n"+
            "return words.w5;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// init words from injected wordsCfg\r\n"+
            "if (wordsCfg) setWordsObj(wordsCfg);\r\n"+
            "\r\n"+
            "// -------------------- STATE respiration --------------------\r\n"+
            "var state = {\r\n"+
            "phase: 'ready',          // ready | inspir | pauseInspir | expir | pauseExpir | finished\r\n"+
            "phaseProgress: 0,\r\n"+
            "cycleCount: 0,\r\n"+
            "startMs: 0,\r\n"+
            "elapsedMs: 0,\r\n"+
            "finished: false\r\n"+
            "};\r\n"+
            "var prevPhase = 'ready';\r\n"+
            "\r\n"+
            "// -------------------- Zscore + INOCULATION (inversion) --------------------\r\n"+
            "var inoc = {\r\n"+
            "z: 0,\r\n"+
            "cut: false,\r\n"+
            "target: 0,\r\n"+
            "base: 0,\r\n"+
            "inj: 0\r\n"+
            "};\r\n"+
            "\r\n"+
            "function updateInoculation(nowMs){\r\n"+
            "var z = inoc.z;\r\n"+
            "\r\n"+
            "// hysteresis (cut)\r\n"+
            "if (!inoc.cut) {\r\n"+
            "if (z >= cfg.zStop) inoc.cut = true;\r\n"+
            "} else {\r\n"+
            "if (z <= cfg.zResume) inoc.cut = false;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// base target (Z bas => inocule)\r\n"+
            "var target = 0;\r\n"+
            "if (!inoc.cut) {\r\n"+
            "var denom = (cfg.zStop - cfg.zStart);\r\n"+
            "if (!isFinite(denom) || denom <= 0.0001) denom = 0.0001;\r\n"+
            "var t = (cfg.zStop - z) / denom;  // zStart -> ~1 ; zStop -> 0\r\n"+
            "t = clamp01(t);\r\n"+
            "target = smoothstep(t);\r\n"+
            "} else {\r\n"+
            "target = 0;\r\n"+
            "}\r\n"+
            "\r\n"+
            "inoc.target = target;\r\n"+
            "inoc.base = inoc.base + (target - inoc.base) * cfg.zSmooth;\r\n"+
            "inoc.base = clamp01(inoc.base);\r\n"+
            "\r\n"+
            "// ondulation\r\n"+
            "var periodMs = 14000 - 9000 * inoc.base; // 14s -> 5s\r\n"+
            "if (periodMs < 5000) periodMs = 5000;\r\n"+
            "var wave = Math.sin((nowMs / periodMs) * Math.PI * 2);\r\n"+
            "var mod = 0.65 + 0.35 * wave;\r\n"+
            "inoc.inj = clamp01(inoc.base * mod);\r\n"+
            "\r\n"+
            "return inoc.inj;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- Scheduler stress events (irr\u00e9guliers) --------------------\r\n"+
            "var stressSched = { nextAtMs: 0 };\r\n"+
            "\r\n"+
            "function scheduleNextStress(nowMs, inj){\r\n"+
            "var minI = 2600 - inj * 1800;  // 2600 -> 800\r\n"+
            "var maxI = 4200 - inj * 2600;  // 4200 -> 1600\r\n"+
            "if (minI < 350) minI = 350;\r\n"+
            "if (maxI < minI + 120) maxI = minI + 120;\r\n"+
            "stressSched.nextAtMs = nowMs + rand(minI, maxI);\r\n"+
            "}\r\n"+
            "\r\n"+
            "function triggerStressCue(nowMs, inj){\r\n"+
            "// flash\r\n"+
            "warnFlash.style.opacity = '' + (0.08 + inj * 0.55);\r\n"+
            "warnLabel.style.opacity = '1';\r\n"+
            "warn.untilMs = nowMs + (150 + inj * 220);\r\n"+
            "warn.active = true;\r\n"+
            "\r\n"+
            "// mot (si vide => rien affich\u00e9)\r\n"+
            "var w = pickWord();\r\n"+
            "if (w && w.length) {\r\n"+
            "warnLabel.textContent = w;\r\n"+
            "} else {\r\n"+
            "warnLabel.textContent = '';\r\n"+
            "warnLabel.style.opacity = '0';\r\n"+
            "}\r\n"+
            "\r\n"+
            "// son/haptique (si tu actives)\r\n"+
            "if (cfg.audioPhase) sirenBurst(inj);\r\n"+
            "if (cfg.hapticPhase) haptic(10);\r\n"+
            "}"),new String[]{configJson.getString(),wordsJson.getString()}).getString());
            
            // The tail is appended as-is, while the head goes through chaineConstruit, which is
            // why the head writes literal percent signs as %% and the tail uses single ones. The
            // tail defines window.__BREATH_GUIDE__. setZ validates and stores Z. start resets
            // state, then opens a countdown or starts at once. stop returns to READY and clears
            // warnings. close removes the container and sets running false. Its getStatus reports
            // CLOSED when running is false, then COUNTDOWN, FINISHED, RUNNING or READY.
            scriptTail.setValeur(new WDChaineU("\r\n"+
            "\r\n"+
            "// -------------------- API + countdown --------------------\r\n"+
            "var countdown = { active:false, startMs:0, durMs:0 };\r\n"+
            "\r\n"+
            "function getStatus(){\r\n"+
            "if (!window.__BREATH_GUIDE__ || !window.__BREATH_GUIDE__.running) return 'CLOSED';\r\n"+
            "if (countdown.active) return 'COUNTDOWN';\r\n"+
            "if (window.__BREATH_GUIDE__.isFinished) return 'FINISHED';\r\n"+
            "if (window.__BREATH_GUIDE__.playing) return 'RUNNING';\r\n"+
            "return 'READY';\r\n"+
            "}\r\n"+
            "\r\n"+
            "window.__BREATH_GUIDE__ = {\r\n"+
            "running: true,\r\n"+
            "playing: false,\r\n"+
            "isFinished: false,\r\n"+
            "\r\n"+
            "cfg: cfg,\r\n"+
            "state: state,\r\n"+
            "\r\n"+
            "cycleDuration: cycleDuration,\r\n"+
            "nbCycles: nbCycles,\r\n"+
            "dureeAdjMs: dureeAdjMs,\r\n"+
            "\r\n"+
            "remainingMs: 0,\r\n"+
            "\r\n"+
            "// ---- injection Zscore ----\r\n"+
            "setZ: function(v){\r\n"+
            "v = Number(v);\r\n"+
            "if (!isFinite(v)) return 'BAD_Z';\r\n"+
            "inoc.z = v;\r\n"+
            "return 'OK_Z';\r\n"+
            "},\r\n"+
            "\r\n"+
            "// ---- mots contr\u00f4l\u00e9s par toi (0..5) ----\r\n"+
            "setWords: function(obj){\r\n"+
            "setWordsObj(obj);\r\n"+
            "return 'OK_WORDS';\r\n"+
            "},\r\n"+
            "\r\n"+
            "getRemainingMs: function(){\r\n"+
            "return Math.max(0, Math.floor(this.remainingMs || 0));\r\n"+
            "},\r\n"+
            "\r\n"+
            "getStatus: function(){\r\n"+
            "return getStatus();\r\n"+
            "},\r\n"+
            "\r\n"+
            "getInfo: function(){\r\n"+
            "var o = {\r\n"+
            "status: getStatus(),\r\n"+
            "phase: (state && state.phase) ? state.phase : '',\r\n"+
            "phaseText: (state && state.phase) ? (\r\n"+
            "  state.phase === 'inspir'      ? cfg.lblInspir :\r\n"+
            "  state.phase === 'pauseInspir' ? cfg.lblPauseInspir :\r\n"+
            "  state.phase === 'expir'       ? cfg.lblExpir :\r\n"+
            "  state.phase === 'pauseExpir'  ? cfg.lblPauseExpir :\r\n"+
            "  state.phase\r\n"+
            ") : '',\r\n"+
            "remainingMs: Math.max(0, Math.floor(this.remainingMs || 0)),\r\n"+
            "cycle: (state && isFinite(state.cycleCount)) ? state.cycleCount : 0,\r\n"+
            "nbCycles: this.nbCycles || 0,\r\n"+
            "z: inoc.z,\r\n"+
            "inj: inoc.inj,\r\n"+
            "wordN: words.n,\r\n"+
            "wordShown: (warnLabel && warnLabel.style.opacity !== '0') ? (warnLabel.textContent || '') : ''\r\n"+
            "};\r\n"+
            "try { return JSON.stringify(o); } catch(e) { return '' + o.remainingMs; }\r\n"+
            "},\r\n"+
            "\r\n"+
            "start: function(){\r\n"+
            "if (this.playing) return 'ALREADY_PLAYING';\r\n"+
            "if (countdown.active) return 'COUNTDOWN_RUNNING';\r\n"+
            "\r\n"+
            "// iOS : tenter d'initialiser audio au start\r\n"+
            "if (cfg.audioPhase) { ensureAudio(); try { if (__audioCtx && __audioCtx.state === 'suspended') __audioCtx.resume(); } catch(e){} }\r\n"+
            "\r\n"+
            "this.isFinished = false;\r\n"+
            "state.finished = false;\r\n"+
            "state.phase = 'ready';\r\n"+
            "state.phaseProgress = 0;\r\n"+
            "state.cycleCount = 0;\r\n"+
            "state.elapsedMs = 0;\r\n"+
            "\r\n"+
            "// reset stress scheduler\r\n"+
            "stressSched.nextAtMs = 0;\r\n"+
            "warn.active = false;\r\n"+
            "warnFlash.style.opacity = '0';\r\n"+
            "warnLabel.style.opacity = '0';\r\n"+
            "warnLabel.textContent = '';\r\n"+
            "\r\n"+
            "var cdMs = num(cfg.countdownMs, 0);\r\n"+
            "if (cdMs > 0) {\r\n"+
            "countdown.active = true;\r\n"+
            "countdown.startMs = performance.now();\r\n"+
            "countdown.durMs = cdMs;\r\n"+
            "showCountdownOverlay();\r\n"+
            "return 'COUNTDOWN_STARTED';\r\n"+
            "}\r\n"+
            "\r\n"+
            "// start imm\u00e9diat\r\n"+
            "this.playing = true;\r\n"+
            "state.phase = 'inspir';\r\n"+
            "state.phaseProgress = 0;\r\n"+
            "state.cycleCount = 0;\r\n"+
            "state.startMs = performance.now();\r\n"+
            "state.elapsedMs = 0;\r\n"+
            "prevPhase = 'inspir';\r\n"+
            "\r\n"+
            "// feedback subtil au start\r\n"+
            "if (cfg.hapticPhase) haptic(10);\r\n"+
            "if (cfg.audioPhase)  beep(cfg.audioFreqHz, cfg.audioVol);\r\n"+
            "\r\n"+
            "return 'STARTED';\r\n"+
            "},\r\n"+
            "\r\n"+
            "stop: function(){\r\n"+
            "countdown.active = false;\r\n"+
            "hideCountdownOverlay();\r\n"+
            "\r\n"+
            "this.playing = false;\r\n"+
            "this.isFinished = false;\r\n"+
            "\r\n"+
            "state.finished = false;\r\n"+
            "state.elapsedMs = 0;\r\n"+
            "state.cycleCount = 0;\r\n"+
            "state.phase = 'ready';\r\n"+
            "state.phaseProgress = 0;\r\n"+
            "prevPhase = 'ready';\r\n"+
            "\r\n"+
            "warn.active = false;\r\n"+
            "warnFlash.style.opacity = '0';\r\n"+
            "warnLabel.style.opacity = '0';\r\n"+
            "warnLabel.textContent = '';\r\n"+
            "\r\n"+
            "return 'STOPPED_READY';\r\n"+
            "},\r\n"+
            "\r\n"+
            "close: function(){\r\n"+
            "this.running = false;\r\n"+
            "try { window.removeEventListener('resize', resize); } catch(e){}\r\n"+
            "try { container.parentNode && container.parentNode.removeChild(container); } catch(e){}\r\n"+
            "return 'CLOSED';\r\n"+
            "}\r\n"+
            "};\r\n"+
            "\r\n"+
            "// -------------------- Phase update (sans micro-pause si pause=0) --------------------\r\n"+
            "function updatePhase(elapsedMs){\r\n"+
            "var t = elapsedMs % cycleDuration;\r\n"+
            "\r\n"+
            "var a = cfg.inspirMs;\r\n"+
            "var b = a + cfg.pauseInspirMs;\r\n"+
            "var c2 = b + cfg.expirMs;\r\n"+
            "\r\n"+
            "if (t < a) {\r\n"+
            "state.phase = 'inspir';\r\n"+
            "state.phaseProgress = t / a;\r\n"+
            "\r\n"+
            "} else if (cfg.pauseInspirMs > 0 && t < b) {\r\n"+
            "state.phase = 'pauseInspir';\r\n"+
            "state.phaseProgress = (t - a) / cfg.pauseInspirMs;\r\n"+
            "\r\n"+
            "} else if (t < c2) {\r\n"+
            "state.phase = 'expir';\r\n"+
            "state.phaseProgress = (t - b) / cfg.expirMs;\r\n"+
            "\r\n"+
            "} else if (cfg.pauseExpirMs > 0) {\r\n"+
            "state.phase = 'pauseExpir';\r\n"+
            "state.phaseProgress = (t - c2) / cfg.pauseExpirMs;\r\n"+
            "\r\n"+
            "} else {\r\n"+
            "state.phase = 'inspir';\r\n"+
            "state.phaseProgress = 0;\r\n"+
            "}\r\n"+
            "\r\n"+
            "state.cycleCount = Math.floor(elapsedMs / cycleDuration);\r\n"+
            "if (state.phaseProgress < 0) state.phaseProgress = 0;\r\n"+
            "if (state.phaseProgress > 1) state.phaseProgress = 1;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- Render --------------------\r\n"+
            "function render(){\r\n"+
            "// UI colors may change if you update cfg externally\r\n"+
            "container.style.background = cfg.colorBg;\r\n"+
            "hud.style.color = '#111111';\r\n"+
            "\r\n"+
            "var vw = c.width / dprUsed;\r\n"+
            "var vh = c.height / dprUsed;\r\n"+
            "\r\n"+
            "ctx.clearRect(0, 0, vw, vh);\r\n"+
            "\r\n"+
            "var centerX = vw * 0.5;\r\n"+
            "\r\n"+
            "var topPad = 90;\r\n"+
            "var bottomPad = 110;\r\n"+
            "var usableH = Math.max(220, vh - topPad - bottomPad);\r\n"+
            "\r\n"+
            "var trackH = usableH * cfg.trackHeight;\r\n"+
            "var offsetY = topPad + (usableH - trackH) * 0.5;\r\n"+
            "\r\n"+
            "// phase color\r\n"+
            "var phaseColor = cfg.colorPause;\r\n"+
            "if (state.phase === 'inspir') phaseColor = cfg.colorInspir;\r\n"+
            "else if (state.phase === 'expir') phaseColor = cfg.colorExpir;\r\n"+
            "else if (state.phase === 'ready') phaseColor = cfg.colorCursor;\r\n"+
            "else if (state.phase === 'finished') phaseColor = cfg.colorCursor;\r\n"+
            "\r\n"+
            "// track\r\n"+
            "var gradTrack = ctx.createLinearGradient(0, offsetY, 0, offsetY + trackH);\r\n"+
            "gradTrack.addColorStop(0, cfg.colorTrack + '80');\r\n"+
            "gradTrack.addColorStop(0.5, cfg.colorTrack);\r\n"+
            "gradTrack.addColorStop(1, cfg.colorTrack + '80');\r\n"+
            "\r\n"+
            "ctx.fillStyle = gradTrack;\r\n"+
            "pathCapsule(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, trackH);\r\n"+
            "ctx.fill();\r\n"+
            "\r\n"+
            "// phase veil\r\n"+
            "ctx.save();\r\n"+
            "pathCapsule(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, trackH);\r\n"+
            "ctx.clip();\r\n"+
            "ctx.globalAlpha = 0.10;\r\n"+
            "ctx.fillStyle = phaseColor;\r\n"+
            "ctx.fillRect(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, trackH);\r\n"+
            "ctx.restore();\r\n"+
            "ctx.globalAlpha = 1;\r\n"+
            "\r\n"+
            "// zones\r\n"+
            "ctx.save();\r\n"+
            "pathCapsule(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, trackH);\r\n"+
            "ctx.clip();\r\n"+
            "\r\n"+
            "var zoneHeight = trackH * 0.25;\r\n"+
            "\r\n"+
            "var gradInspir = ctx.createLinearGradient(0, offsetY, 0, offsetY + zoneHeight);\r\n"+
            "gradInspir.addColorStop(0, cfg.colorInspir + '60');\r\n"+
            "gradInspir.addColorStop(1, cfg.colorInspir + '00');\r\n"+
            "ctx.fillStyle = gradInspir;\r\n"+
            "ctx.fillRect(centerX - cfg.trackWidth/2, offsetY, cfg.trackWidth, zoneHeight);\r\n"+
            "\r\n"+
            "var gradExpir = ctx.createLinearGradient(0, offsetY + trackH - zoneHeight, 0, offsetY + trackH);\r\n"+
            "gradExpir.addColorStop(0, cfg.colorExpir + '00');\r\n"+
            "gradExpir.addColorStop(1, cfg.colorExpir + '60');\r\n"+
            "ctx.fillStyle = gradExpir;\r\n"+
            "ctx.fillRect(centerX - cfg.trackWidth/2, offsetY + trackH - zoneHeight, cfg.trackWidth, zoneHeight);\r\n"+
            "\r\n"+
            "ctx.restore();\r\n"+
            "\r\n"+
            "// cursor color by phase\r\n"+
            "var cursorColor = cfg.colorCursor;\r\n"+
            "if (state.phase === 'inspir') cursorColor = cfg.colorInspir;\r\n"+
            "else if (state.phase === 'expir') cursorColor = cfg.colorExpir;\r\n"+
            "else if (state.phase === 'pauseInspir' || state.phase === 'pauseExpir') cursorColor = cfg.colorPause;\r\n"+
            "\r\n"+
            "// keep inside capsule (vertical)\r\n"+
            "var innerR = cfg.cursorSize / 2;\r\n"+
            "if (innerR < 8) innerR = 8;\r\n"+
            "\r\n"+
            "var margin = innerR + 2;\r\n"+
            "var topIn = offsetY + margin;\r\n"+
            "var bottomIn = offsetY + trackH - margin;\r\n"+
            "var span = Math.max(1, bottomIn - topIn);\r\n"+
            "\r\n"+
            "var cursorY;\r\n"+
            "if (state.phase === 'ready') cursorY = bottomIn;\r\n"+
            "else if (state.phase === 'finished') cursorY = bottomIn;\r\n"+
            "else if (state.phase === 'inspir') {\r\n"+
            "var ep = easingParam(state.phaseProgress, cfg.easingAmount);\r\n"+
            "cursorY = bottomIn - (ep * span);\r\n"+
            "} else if (state.phase === 'pauseInspir') {\r\n"+
            "cursorY = topIn;\r\n"+
            "} else if (state.phase === 'expir') {\r\n"+
            "var ep2 = easingParam(state.phaseProgress, cfg.easingAmount);\r\n"+
            "cursorY = topIn + (ep2 * span);\r\n"+
            "} else if (state.phase === 'pauseExpir') {\r\n"+
            "cursorY = bottomIn;\r\n"+
            "} else {\r\n"+
            "cursorY = bottomIn;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// glow clamp (inside track)\r\n"+
            "var glowSize = cfg.cursorSize * cfg.glowIntensity;\r\n"+
            "var maxR = Math.min((cursorY - offsetY), (offsetY + trackH - cursorY), (cfg.trackWidth/2)) * 0.95;\r\n"+
            "if (glowSize > maxR) glowSize = maxR;\r\n"+
            "if (glowSize < 10) glowSize = 10;\r\n"+
            "\r\n"+
            "var gradGlow = ctx.createRadialGradient(centerX, cursorY, 0, centerX, cursorY, glowSize);\r\n"+
            "gradGlow.addColorStop(0, cursorColor + '75');\r\n"+
            "gradGlow.addColorStop(0.25, cursorColor + '45');\r\n"+
            "gradGlow.addColorStop(0.55, cursorColor + '1C');\r\n"+
            "gradGlow.addColorStop(0.85, cursorColor + '08');\r\n"+
            "gradGlow.addColorStop(1, cursorColor + '00');\r\n"+
            "\r\n"+
            "ctx.fillStyle = gradGlow;\r\n"+
            "ctx.beginPath();\r\n"+
            "ctx.arc(centerX, cursorY, glowSize, 0, Math.PI * 2);\r\n"+
            "ctx.fill();\r\n"+
            "\r\n"+
            "var gradInner = ctx.createRadialGradient(centerX, cursorY, 0, centerX, cursorY, innerR * 1.6);\r\n"+
            "gradInner.addColorStop(0, '#ffffff');\r\n"+
            "gradInner.addColorStop(0.4, cursorColor);\r\n"+
            "gradInner.addColorStop(1, cursorColor + 'cc');\r\n"+
            "\r\n"+
            "ctx.fillStyle = gradInner;\r\n"+
            "ctx.shadowBlur = 26;\r\n"+
            "ctx.shadowColor = cursorColor;\r\n"+
            "ctx.beginPath();\r\n"+
            "ctx.arc(centerX, cursorY, innerR, 0, Math.PI * 2);\r\n"+
            "ctx.fill();\r\n"+
            "ctx.shadowBlur = 0;\r\n"+
            "\r\n"+
            "ctx.strokeStyle = '#ffffff40';\r\n"+
            "ctx.lineWidth = 2;\r\n"+
            "ctx.beginPath();\r\n"+
            "ctx.arc(centerX, cursorY, innerR, 0, Math.PI * 2);\r\n"+
            "ctx.stroke();\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- HUD + progress --------------------\r\n"+
            "function updateHUD(){\r\n"+
            "var S = window.__BREATH_GUIDE__;\r\n"+
            "var status = S.getStatus();\r\n"+
            "\r\n"+
            "if (status === 'READY') hud.innerHTML = 'READY';\r\n"+
            "else if (status === 'COUNTDOWN') hud.innerHTML = 'PRET';\r\n"+
            "else if (status === 'FINISHED') hud.innerHTML = 'FINISHED';\r\n"+
            "else {\r\n"+
            "var total = S.dureeAdjMs || dureeAdjMs;\r\n"+
            "var remaining = Math.max(0, total - state.elapsedMs);\r\n"+
            "var min = Math.floor(remaining / 60000);\r\n"+
            "var sec = Math.floor((remaining % 60000) / 1000);\r\n"+
            "\r\n"+
            "var line = '';\r\n"+
            "if (cfg.showTimer) line = (min + ':' + (sec < 10 ? '0' : '') + sec);\r\n"+
            "if (cfg.showCycles) line = line + (line ? '   \u2022   ' : '') + ((state.cycleCount + 1) + ' / ' + (S.nbCycles || nbCycles));\r\n"+
            "hud.innerHTML = line;\r\n"+
            "}\r\n"+
            "\r\n"+
            "var phaseName = '';\r\n"+
            "var phaseColor = cfg.colorText;\r\n"+
            "\r\n"+
            "if (status === 'READY' || status === 'COUNTDOWN') { phaseName = cfg.lblInspir; phaseColor = cfg.colorCursor; }\r\n"+
            "else if (status === 'FINISHED') { phaseName = 'TERMINE'; phaseColor = cfg.colorCursor; }\r\n"+
            "else {\r\n"+
            "if (state.phase === 'inspir') { phaseName = cfg.lblInspir; phaseColor = cfg.colorInspir; }\r\n"+
            "else if (state.phase === 'pauseInspir') { phaseName = cfg.lblPauseInspir; phaseColor = cfg.colorPause; }\r\n"+
            "else if (state.phase === 'expir') { phaseName = cfg.lblExpir; phaseColor = cfg.colorExpir; }\r\n"+
            "else { phaseName = cfg.lblPauseExpir; phaseColor = cfg.colorPause; }\r\n"+
            "}\r\n"+
            "\r\n"+
            "if (cfg.showPhase) {\r\n"+
            "phaseLabel.textContent = phaseName;\r\n"+
            "phaseLabel.style.color = phaseColor;\r\n"+
            "phaseLabel.style.opacity = (status === 'READY' || status === 'COUNTDOWN' || status === 'FINISHED') ? '0.95' : ((state.phase.indexOf('pause') >= 0) ? '0.65' : '1');\r\n"+
            "} else {\r\n"+
            "phaseLabel.style.opacity = '0';\r\n"+
            "}\r\n"+
            "\r\n"+
            "progressBar.style.background = 'linear-gradient(90deg, ' + phaseColor + ', ' + phaseColor + '88)';\r\n"+
            "progressBar.style.boxShadow = '0 0 20px ' + phaseColor + '80';\r\n"+
            "\r\n"+
            "var prog = 0;\r\n"+
            "if (status === 'READY' || status === 'COUNTDOWN') prog = 0;\r\n"+
            "else if (status === 'FINISHED') prog = 100;\r\n"+
            "else prog = clamp((state.elapsedMs / (window.__BREATH_GUIDE__.dureeAdjMs || dureeAdjMs)) * 100, 0, 100);\r\n"+
            "\r\n"+
            "progressBar.style.width = prog + '%';\r\n"+
            "}\r\n"+
            "\r\n"+
            "// -------------------- TICK --------------------\r\n"+
            "function tick(now){\r\n"+
            "var S = window.__BREATH_GUIDE__;\r\n"+
            "if (!S || !S.running) return;\r\n"+
            "\r\n"+
            "try {\r\n"+
            "\r\n"+
            "// remainingMs expos\u00e9\r\n"+
            "var st = S.getStatus();\r\n"+
            "if (st === 'RUNNING') S.remainingMs = (S.dureeAdjMs || dureeAdjMs) - (now - state.startMs);\r\n"+
            "else if (st === 'READY') S.remainingMs = (S.dureeAdjMs || dureeAdjMs);\r\n"+
            "else S.remainingMs = 0;\r\n"+
            "if (!isFinite(S.remainingMs) || S.remainingMs < 0) S.remainingMs = 0;\r\n"+
            "\r\n"+
            "// COUNTDOWN\r\n"+
            "if (countdown.active) {\r\n"+
            "var elapsed = now - countdown.startMs;\r\n"+
            "var remain = Math.max(0, countdown.durMs - elapsed);\r\n"+
            "\r\n"+
            "if (overlayCount) {\r\n"+
            "var sec = Math.ceil(remain / 1000);\r\n"+
            "if (sec < 0) sec = 0;\r\n"+
            "overlayCount.textContent = '' + sec;\r\n"+
            "}\r\n"+
            "if (overlayBar) {\r\n"+
            "var pct = clamp((elapsed / countdown.durMs) * 100, 0, 100);\r\n"+
            "overlayBar.style.width = pct + '%';\r\n"+
            "}\r\n"+
            "\r\n"+
            "// dessous : READY\r\n"+
            "state.phase = 'ready';\r\n"+
            "state.elapsedMs = 0;\r\n"+
            "render();\r\n"+
            "updateHUD();\r\n"+
            "\r\n"+
            "if (remain <= 0) {\r\n"+
            "countdown.active = false;\r\n"+
            "hideCountdownOverlay();\r\n"+
            "\r\n"+
            "// start auto\r\n"+
            "S.playing = true;\r\n"+
            "S.isFinished = false;\r\n"+
            "state.finished = false;\r\n"+
            "state.phase = 'inspir';\r\n"+
            "state.phaseProgress = 0;\r\n"+
            "state.cycleCount = 0;\r\n"+
            "state.startMs = performance.now();\r\n"+
            "state.elapsedMs = 0;\r\n"+
            "prevPhase = 'inspir';\r\n"+
            "\r\n"+
            "// reset stress scheduler\r\n"+
            "stressSched.nextAtMs = 0;\r\n"+
            "\r\n"+
            "// feedback start\r\n"+
            "if (cfg.hapticPhase) haptic(10);\r\n"+
            "if (cfg.audioPhase)  beep(cfg.audioFreqHz, cfg.audioVol);\r\n"+
            "}\r\n"+
            "\r\n"+
            "requestAnimationFrame(tick);\r\n"+
            "return;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// READY\r\n"+
            "if (!S.playing && !S.isFinished) {\r\n"+
            "state.phase = 'ready';\r\n"+
            "prevPhase = 'ready';\r\n"+
            "state.elapsedMs = 0;\r\n"+
            "\r\n"+
            "// update inoc even in READY (optionnel, pour \u201cpr\u00e9parer\u201d)\r\n"+
            "updateInoculation(now);\r\n"+
            "\r\n"+
            "render();\r\n"+
            "updateHUD();\r\n"+
            "requestAnimationFrame(tick);\r\n"+
            "return;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// FINISHED\r\n"+
            "if (S.isFinished) {\r\n"+
            "state.phase = 'finished';\r\n"+
            "prevPhase = 'finished';\r\n"+
            "\r\n"+
            "render();\r\n"+
            "updateHUD();\r\n"+
            "requestAnimationFrame(tick);\r\n"+
            "return;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// RUNNING\r\n"+
            "state.elapsedMs = now - state.startMs;\r\n"+
            "\r\n"+
            "if (state.elapsedMs >= (S.dureeAdjMs || dureeAdjMs) && !state.finished) {\r\n"+
            "state.finished = true;\r\n"+
            "S.isFinished = true;\r\n"+
            "S.playing = false;\r\n"+
            "\r\n"+
            "if (cfg.vibrateEnd && navigator.vibrate) navigator.vibrate(200);\r\n"+
            "\r\n"+
            "state.phase = 'finished';\r\n"+
            "prevPhase = 'finished';\r\n"+
            "render();\r\n"+
            "updateHUD();\r\n"+
            "requestAnimationFrame(tick);\r\n"+
            "return;\r\n"+
            "}\r\n"+
            "\r\n"+
            "updatePhase(state.elapsedMs);\r\n"+
            "\r\n"+
            "// feedback changement de phase\r\n"+
            "if (state.phase !== prevPhase) {\r\n"+
            "if (cfg.hapticPhase) haptic(8);\r\n"+
            "if (cfg.audioPhase)  beep(cfg.audioFreqHz, cfg.audioVol);\r\n"+
            "prevPhase = state.phase;\r\n"+
            "}\r\n"+
            "\r\n"+
            "// INOCULATION inj (0..1), bas\u00e9 sur Z (Z bas => inj haut)\r\n"+
            "var inj = updateInoculation(now);\r\n"+
            "\r\n"+
            "// events stress irr\u00e9guliers (si inj assez \u00e9lev\u00e9)\r\n"+
            "if (inj >= 0.20) {\r\n"+
            "if (!stressSched.nextAtMs || stressSched.nextAtMs <= 0) scheduleNextStress(now, inj);\r\n"+
            "if (now >= stressSched.nextAtMs) {\r\n"+
            "triggerStressCue(now, inj);\r\n"+
            "scheduleNextStress(now, inj);\r\n"+
            "}\r\n"+
            "}\r\n"+
            "\r\n"+
            "// fin flash\r\n"+
            "if (warn.active && now >= warn.untilMs) {\r\n"+
            "warn.active = false;\r\n"+
            "warnFlash.style.opacity = '0';\r\n"+
            "warnLabel.style.opacity = (warnLabel.textContent && warnLabel.textContent.length) ? '1' : '0';\r\n"+
            "// si tu veux que le mot disparaisse aussi :\r\n"+
            "warnLabel.textContent = '';\r\n"+
            "warnLabel.style.opacity = '0';\r\n"+
            "}\r\n"+
            "\r\n"+
            "render();\r\n"+
            "updateHUD();\r\n"+
            "requestAnimationFrame(tick);\r\n"+
            "\r\n"+
            "} catch(err) {\r\n"+
            "hud.innerHTML = 'JS ERROR';\r\n"+
            "phaseLabel.textContent = '' + err;\r\n"+
            "phaseLabel.style.opacity = '1';\r\n"+
            "requestAnimationFrame(tick);\r\n"+
            "}\r\n"+
            "}\r\n"+
            "\r\n"+
            "// READY imm\u00e9diat\r\n"+
            "updateHUD();\r\n"+
            "render();\r\n"+
            "requestAnimationFrame(tick);\r\n"+
            "\r\n"+
            "return 'OK_BREATH_V2_7_READY_COUNTDOWN_INOC';\r\n"+
            "\r\n"+
            "})();"));
            

              // The head opens the function expression and the tail closes and calls it, so they
              // must be joined in this order. After setup the tail starts a requestAnimationFrame
              // loop in which tick stops once running is false. COUNTDOWN updates the overlay,
              // READY and FINISHED just redraw, and RUNNING advances elapsedMs, finishes at
              // dureeAdjMs, beeps on phase change and schedules stress cues. Any exception shows
              // JS ERROR and keeps the loop going.
              script.setValeur(scriptHead.opPlus(scriptTail));


              // The only injection call; its callback shows an error if the script fails and
              // otherwise does nothing with the returned string.
              WDAPIHTML.executeJS(
              mWD_HTM_Simple,
              script.getString(),
              liste_proc_interne[0]
              );

           
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale e)
    {
      e.catch_GEN();
    }
    catch(fr.pcsoft.wdjava.core.erreur.WDException e)
    {
      e.catch_GEN();
    }

  }

  /**
   * Création des champs de la fenêtre.
   */
  @Override
  protected void creerChamps()
  {
    // Creates the five control objects. initialiserObjet below dereferences these fields, so this
    // must have run before it or they would still be null.
    mWD_HTM_Simple=new GWDHTM_Simple();
    mWD_BTN_On_Off=new GWDBTN_On_Off();
    mWD_LIB_Voici_un_champ_HTML=new GWDLIB_Voici_un_champ_HTML();
    mWD_BTN_curseur_go=new GWDBTN_curseur_go();
    mWD_BTN_Simple=new GWDBTN_Simple();
  }

  @Override
  public void initialiserObjet()
  {
    super.setQuid(3002001957467586259L);
    super.setChecksum("737228108");
    super.setNom("FEN_Guiderespiration4");
    super.setType(1);
    super.setBulle("");
    super.setMenuContextuelSysteme();
    super.setCurseurSouris(0);
    super.setNote("","");
    super.setCouleur(getCouleur_GEN(-16777216));
    super.setCouleurFond(getCouleur_GEN(-1));
    super.setPositionInitiale(0,0);
    super.setTailleInitiale(352,633);
    super.setTitre("Appel de code Javascript");
    super.setTailleMin(-1,-1);
    super.setTailleMax(20000,20000);
    super.setVisibleInitial(true);
    super.setPositionFenetre(3);
    super.setPersistant(true);
    super.setGFI(true);
    super.setAnimationFenetre(0);
    super.setImageFond("",1,0,1);
    super.setCouleurTexteAutomatique(getCouleur_GEN(-201326592,true));
    super.setCouleurBarreSysteme(getCouleur_GEN(-16777215,true));
    super.setCopieEcranAutorisee(true);
    super.setAncrageAuContenu(0);
    // The window's own activerEcoute is empty, so the window itself registers no listener.
    activerEcoute();
    // Each control is initialised and then added under the same name it gave itself with setNom.
    mWD_HTM_Simple.initialiserObjet();
    super.ajouter("HTM_Simple",mWD_HTM_Simple);
    mWD_BTN_On_Off.initialiserObjet();
    super.ajouter("BTN_On_Off",mWD_BTN_On_Off);
    mWD_LIB_Voici_un_champ_HTML.initialiserObjet();
    super.ajouter("LIB_Voici_un_champ_HTML",mWD_LIB_Voici_un_champ_HTML);
    mWD_BTN_curseur_go.initialiserObjet();
    super.ajouter("BTN_curseur_go",mWD_BTN_curseur_go);
    mWD_BTN_Simple.initialiserObjet();
    super.ajouter("BTN_Simple",mWD_BTN_Simple);
    // Called after every control has been added, closing the window's initialisation.
    super.terminerInitialisation();
  }

  /**
   * The project and the element set both resolve to the same project singleton, which also holds
   * the window instance returned by WDActiviteFenetre.
   */
  @Override
  public fr.pcsoft.wdjava.core.application.WDProjet getProjet()
  {
    return GWDPWM_Dialogue_HTML.getInstance();
  }

  @Override
  public fr.pcsoft.wdjava.core.application.IWDEnsembleElement getEnsemble()
  {
    return GWDPWM_Dialogue_HTML.getInstance();
  }

  @Override
  public java.lang.String getNomGabarit()
  {
    return "210 MATERIAL DESIGN BLUE GREY#WM";
  }

  @Override
  public java.lang.String getNomPalette()
  {
    return "";
  }

  @Override
  public void activerEcoute()
  {

  }

  /**
   * Paired with the empty getNomPalette: the template is declared as having no palette.
   */
  public boolean estGabaritAvecPalette()
  {
    return false;
  }

  @Override
  public int getModeActionBar()
  {
    return 0;
  }

  @Override
  public int getModeBarreSysteme()
  {
    return 0;
  }

  @Override
  public int getModeContexteHF()
  {
    return 1;
  }

  @Override
  public boolean isAvecAscenseurAuto()
  {
    return true;
  }

  @Override
  public boolean isAvecBarreDeTitre()
  {
    return false;
  }

  @Override
  public boolean isGabaritSombre()
  {
    return false;
  }

  @Override
  public boolean isIgnoreModeNuit()
  {
    return false;
  }

  @Override
  public boolean isMasquageAutomatiqueActionBar()
  {
    return false;
  }

  @Override
  public boolean isMaximisee()
  {
    return true;
  }

  @Override
  public boolean isUniteAffichageLogique()
  {
    return false;
  }

}
