/*
 * Holds a fixed catalogue of built-in profile and library names in one shared static list, which
 * the static initializer fills once when the class is first initialized. Instances carry no state,
 * so callers read the names directly from PROFILES_TO_REMOVE. The list is a plain ArrayList
 * exposed as a public field, so its contents can still be changed after loading; only the
 * reference is final.
 */
package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.util.ArrayList;
import java.util.List;

/**
 * List of names of build in profiles.
 * 
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class BuildInProfileNames
{
	/**
	 * Construction adds nothing. Every name lives in the static field, which is already filled
	 * before any constructor runs, because class initialization finishes first.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public BuildInProfileNames()
	{
		super();
	}
	/**
	 * list of names of built in profiles.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public static final List<String> PROFILES_TO_REMOVE = new ArrayList<String>();

	/**
	 * This block must stay after the field declaration, since Java rejects a forward use such as
	 * PROFILES_TO_REMOVE.add(...) before the field is declared. The field initializer runs before
	 * this block, so add never sees null. The block runs once per class loader and appends 101
	 * entries in the order written.
	 */
	static
	{
		// Names are stored verbatim, and nothing normalizes case, spaces or underscores. A lookup
		// through String.equals, as contains does, must therefore match every character exactly.
		PROFILES_TO_REMOVE.add("BEA_WebLogic_Workshop_Profile");
		PROFILES_TO_REMOVE.add("BPMN Profile");
		PROFILES_TO_REMOVE.add("C#_Profile");
		PROFILES_TO_REMOVE.add("C++ constraints");
		PROFILES_TO_REMOVE.add("C++_ANSI_Profile");
		PROFILES_TO_REMOVE.add("C++_MS_CLI_Profile");
		PROFILES_TO_REMOVE.add("C++_MS_Managed_Profile");
		PROFILES_TO_REMOVE.add("C++_MS_Profile");
		PROFILES_TO_REMOVE.add("C++_Profile");
		PROFILES_TO_REMOVE.add("Cameo SOA+ Profile");
		PROFILES_TO_REMOVE.add("CIL_Profile");
		PROFILES_TO_REMOVE.add("CORBA_IDL_Profile");
		PROFILES_TO_REMOVE.add("DDL_to_UML_Type_Map");
		PROFILES_TO_REMOVE.add("DoDAFtoUPDMMapping");
		PROFILES_TO_REMOVE.add("DoDAF_Profile_2.0");
		PROFILES_TO_REMOVE.add("DoDAF constraints");
		PROFILES_TO_REMOVE.add("DoDAF customization");
		PROFILES_TO_REMOVE.add("EAI_Profile");
		PROFILES_TO_REMOVE.add("EA_Profile");
		PROFILES_TO_REMOVE.add("ECA_Profile");
		PROFILES_TO_REMOVE.add("Ecore_Profile");
		PROFILES_TO_REMOVE.add("EDOC_Profile");
		PROFILES_TO_REMOVE.add("ER_profile");
		PROFILES_TO_REMOVE.add("Estimation_Profile");
		PROFILES_TO_REMOVE.add("Extended Matrix");
		PROFILES_TO_REMOVE.add("FCM_Profile");
		PROFILES_TO_REMOVE.add("Free_Form_Elements_Profile");
		PROFILES_TO_REMOVE.add("Generic DDL constraints");
		PROFILES_TO_REMOVE.add("Generic_DDL_Profile");
		PROFILES_TO_REMOVE.add("Generic_To_Oracle_DDL_Type_Map");
		PROFILES_TO_REMOVE.add("IEEE1233_Profile");
		PROFILES_TO_REMOVE.add("Java constraints");
		PROFILES_TO_REMOVE.add("Java Wireless Toolkit 2.5");
		PROFILES_TO_REMOVE.add("Java_Profile");
		PROFILES_TO_REMOVE.add("JEE Provisioning Profile");
		PROFILES_TO_REMOVE.add("MARTE_Profile");
		PROFILES_TO_REMOVE.add("Matrix_Templates_Profile");
		PROFILES_TO_REMOVE.add("MD_customization_for_SysML");
		PROFILES_TO_REMOVE.add("MD_customization_for_SYSMOD");
		PROFILES_TO_REMOVE.add("MD_customization_for_UML_Testing_Profile");
		PROFILES_TO_REMOVE.add("MetamodelingValidation");
		PROFILES_TO_REMOVE.add("Metamodeling_Profile");
		PROFILES_TO_REMOVE.add("Model Driven Profile");
		PROFILES_TO_REMOVE.add("Model_Transformation_Profile");
		PROFILES_TO_REMOVE.add("Networking_Profile");
		PROFILES_TO_REMOVE.add("ODP_Profile");
		PROFILES_TO_REMOVE.add("Oracle DDL constraints");
		PROFILES_TO_REMOVE.add("Oracle_DDL_Profile");
		PROFILES_TO_REMOVE.add("Organization_Profile");
		PROFILES_TO_REMOVE.add("ParaMagic Profile");
		PROFILES_TO_REMOVE.add("Patterns_Profile");
		PROFILES_TO_REMOVE.add("Provisioning Profile");
		PROFILES_TO_REMOVE.add("Relationships_Profile");
		PROFILES_TO_REMOVE.add("Report Profile");
		// Both spellings, one with a space and one with an underscore, are kept as separate
		// entries because the list holds exact strings.
		PROFILES_TO_REMOVE.add("Requirements Profile");
		PROFILES_TO_REMOVE.add("Requirements_Profile");
		PROFILES_TO_REMOVE.add("RM_ODP_Profile");
		PROFILES_TO_REMOVE.add("RUP_Extensions_Profile");
		PROFILES_TO_REMOVE.add("SoaML Profile");
		PROFILES_TO_REMOVE.add("SPEM 2.0 Profile");
		PROFILES_TO_REMOVE.add("SPEM_Profile");
		PROFILES_TO_REMOVE.add("Struts_Profile");
		PROFILES_TO_REMOVE.add("SysML constraints");
		PROFILES_TO_REMOVE.add("SysML Profile");
		// SYSMOD also appears inside MD_customization_for_SYSMOD, but that is a different string,
		// so a contains check for one never matches the other.
		PROFILES_TO_REMOVE.add("SYSMOD");
		PROFILES_TO_REMOVE.add("Time & Performance Profile");
		PROFILES_TO_REMOVE.add("UI Prototyping profile");
		PROFILES_TO_REMOVE.add("UI-Prototyping Customization");
		PROFILES_TO_REMOVE.add("UML completeness constraints");
		PROFILES_TO_REMOVE.add("UML correctness constraints");
		PROFILES_TO_REMOVE.add("UML_Standard_Profile");
		PROFILES_TO_REMOVE.add("UML_Testing_Profile");
		PROFILES_TO_REMOVE.add("UML_to_Generic_DDL_Type_Map");
		PROFILES_TO_REMOVE.add("UML_to_Oracle_DDL_Type_Map");
		PROFILES_TO_REMOVE.add("UML_To_XML_Schema_Type_Map");
		PROFILES_TO_REMOVE.add("UML_Web_Extensions_Profile");
		PROFILES_TO_REMOVE.add("UPDM Constraints");
		PROFILES_TO_REMOVE.add("UPDM Profile");
		PROFILES_TO_REMOVE.add("UPDM views profile");
		PROFILES_TO_REMOVE.add("UPDM_Customization");
		PROFILES_TO_REMOVE.add("Use Case domain constraints");
		PROFILES_TO_REMOVE.add("UseCase_Profile");
		PROFILES_TO_REMOVE.add("View_Definitions_Profile");
		PROFILES_TO_REMOVE.add("Wizards");
		PROFILES_TO_REMOVE.add("WSDL_Profile");
		PROFILES_TO_REMOVE.add("XML Schema constraints");
		PROFILES_TO_REMOVE.add("XML_Schema_Profile");
		// From here the entries no longer follow the alphabetical order above. Order matters only
		// to code that iterates the list, since add appends without sorting or dropping repeats.
		PROFILES_TO_REMOVE.add("Constraint Block Library");
		// Ecore is a different string from Ecore_Profile, which was added earlier, so both remain.
		PROFILES_TO_REMOVE.add("Ecore");
		PROFILES_TO_REMOVE.add("Java14lite_Profile");
		PROFILES_TO_REMOVE.add("Java14_Profile");
		PROFILES_TO_REMOVE.add("Java_5_0_Profile");
		PROFILES_TO_REMOVE.add("Java_6_0_Profile");
		PROFILES_TO_REMOVE.add("QUDV");
		PROFILES_TO_REMOVE.add("QUDV_SysML1.4");
		PROFILES_TO_REMOVE.add("ISO-80000");
		PROFILES_TO_REMOVE.add("SIDefinitions");
		PROFILES_TO_REMOVE.add("SISpecializations");
		PROFILES_TO_REMOVE.add("Struts_Library");
		PROFILES_TO_REMOVE.add("SysML_SI_Definitions_Library");
		// With 101 strings, a contains check scans at most 101 elements, because ArrayList
		// searches linearly.
		PROFILES_TO_REMOVE.add("Traceability customization");
	}

}
