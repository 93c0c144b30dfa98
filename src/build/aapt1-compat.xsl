<?xml version="1.0" encoding="utf-8"?>
<!-- Rewrites AAR res/values*/*.xml (written for aapt2) into what Debian's aapt 1 (v10) accepts. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="utf-8"/>
  <!-- identity -->
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <!-- aapt2 shorthand <id name="x"/>  ->  <item type="id" name="x"/> -->
  <xsl:template match="/resources/id">
    <item type="id"><xsl:apply-templates select="@*|node()"/></item>
  </xsl:template>
  <!-- aapt2 tolerates the same attr twice in one declare-styleable; aapt 1 does not: keep the first -->
  <xsl:template match="declare-styleable/attr[@name = preceding-sibling::attr/@name]" priority="2"/>
  <!-- a framework attr used in a declare-styleable must not carry a format (aapt 1: "already been defined") -->
  <xsl:template match="declare-styleable/attr[starts-with(@name, 'android:')]">
    <attr name="{@name}"/>
  </xsl:template>
  <!-- aapt2 allows a fraction in <dimen> ("30%"); aapt 1 wants it spelled as an item with format -->
  <xsl:template match="/resources/dimen[contains(., '%')]">
    <item type="dimen" format="fraction"><xsl:apply-templates select="@*|node()"/></item>
  </xsl:template>
</xsl:stylesheet>
