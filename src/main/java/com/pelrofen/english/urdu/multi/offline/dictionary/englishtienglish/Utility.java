/*
 * Holds one sense of a word: its definition, a part-of-speech code, example text and one string
 * for each lexical relation, plus a long id. The getters and setters read and write the fields
 * with no checks or conversion. DilogListAdapter and DilogDescription.setView read these fields
 * and call length() on them. Any instance built for those views therefore needs every field they
 * read set to a non-null string, with "" for a relation that is absent.
 */
package com.pelrofen.english.urdu.multi.offline.dictionary.englishtienglish;

public class Utility {
	String definition;
	/**
	 * Part-of-speech code that DilogListAdapter compares against "n", "v", "a" and "r"; any other
	 * value gets no label.
	 */
	String category;
	String synonym;
	String hyponym;
	String hypernym;
	String instanceHyponym;
	String instanceHypernym;
	String partHolonyms;
	String memberHoloNyms;
	String substanceHolonyms;
	String partMeronyms;
	String memberMeronym;
	String substanceMeronyms;
	String members;
	/**
	 * setView rewrites each backslash-n sequence in this text to /NEW/ before showing it.
	 */
	String examples;
	String antoNyms;
	String similar;
	String also;
	/**
	 * Numeric id; setId and getId store and return it unchanged.
	 */
	long id;

	public String getInstanceHypernym() {
		return instanceHypernym;
	}

	public void setInstanceHypernym(String dbInstanceHypernym) {
		this.instanceHypernym = dbInstanceHypernym;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSynonym() {
		return synonym;
	}

	public void setSynonym(String synonym) {
		this.synonym = synonym;
	}

	public String getHyponym() {
		return hyponym;
	}

	public void setHyponym(String hyponym) {
		this.hyponym = hyponym;
	}

	public String getInstanceHyponym() {
		return instanceHyponym;
	}

	public void setInstanceHyponym(String instanceHyponym) {
		this.instanceHyponym = instanceHyponym;
	}

	public String getHypernym() {
		return hypernym;
	}

	public void setHypernym(String hypernym) {
		this.hypernym = hypernym;
	}

	public String getPartHolonyms() {
		return partHolonyms;
	}

	public void setPartHolonyms(String partHolonyms) {
		this.partHolonyms = partHolonyms;
	}

	public String getMemberHoloNyms() {
		return memberHoloNyms;
	}

	public void setMemberHoloNyms(String memberHoloNyms) {
		this.memberHoloNyms = memberHoloNyms;
	}

	public String getSubstanceHolonyms() {
		return substanceHolonyms;
	}

	public void setSubstanceHolonyms(String substanceHolonyms) {
		this.substanceHolonyms = substanceHolonyms;
	}

	public String getPartMeronyms() {
		return partMeronyms;
	}

	public void setPartMeronyms(String partMeronyms) {
		this.partMeronyms = partMeronyms;
	}

	public String getMemberMeronym() {
		return memberMeronym;
	}

	public void setMemberMeronym(String memberMeronym) {
		this.memberMeronym = memberMeronym;
	}

	public String getSubstanceMeronyms() {
		return substanceMeronyms;
	}

	public void setSubstanceMeronyms(String substanceMeronyms) {
		this.substanceMeronyms = substanceMeronyms;
	}

	public String getExamples() {
		return examples;
	}

	public void setExamples(String examples) {
		this.examples = examples;
	}

	public String getAntoNyms() {
		return antoNyms;
	}

	public void setAntoNyms(String antoNyms) {
		this.antoNyms = antoNyms;
	}

	public String getSimilar() {
		return similar;
	}

	public void setSimilar(String similar) {
		this.similar = similar;
	}

	public String getAlso() {
		return also;
	}

	public void setAlso(String also) {
		this.also = also;
	}

	public String getMembers() {
		return members;
	}

	public void setMembers(String members) {
		this.members = members;
	}

}
