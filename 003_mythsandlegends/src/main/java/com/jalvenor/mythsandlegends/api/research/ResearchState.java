package com.jalvenor.mythsandlegends.api.research;

/**
 * Lifecycle of a research at the workstation.
 */
public enum ResearchState {

    /** Sin nada */
    IDLE,

    /** Maestro yendo a la mesa de investigación */
    MOVING_TO_WORKSTATION,

    /** Investigando */
    RESEARCHING,

    /** Investigación lista para recoger */
    READY
    
}
