// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.types;

/** An ANSI string: here it holds the same text as a Unicode one. */
public class WDChaineA extends WDChaineU
{
}
