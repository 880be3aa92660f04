// Stand-in for the fr.pcsoft.wdjava runtime that the generated code extends (the real one cannot be had).
package fr.pcsoft.wdjava.core.application;

/** What holds the project's elements: the project itself. */
public interface IWDEnsembleElement
{
}
