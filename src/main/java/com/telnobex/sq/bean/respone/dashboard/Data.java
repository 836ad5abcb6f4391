/*
 * Holds one row of dashboard metrics as primitive fields with matching getters and setters, and is
 * the element type of Body's data list. No method computes, checks or converts anything: a setter
 * stores its argument as given and the paired getter returns it, so whoever fills the object must
 * keep counts, rates and values consistent. Because every field is primitive, a metric that was
 * never set reads as 0 or 0.0, and such a row cannot be told apart from one reporting real zeros.
 * Equality and toString come from Object, so two rows with equal values are not equal.
 */
package com.telnobex.sq.bean.respone.dashboard;

public class Data {

    /**
     * Counts mix long and int: LMEffectiveSKU, TotalSKU and EffectiveSKU are long, while
     * LMInvalidSKU and InvalidSKU are int, so code that adds or compares them promotes the int
     * side to long.
     */
    private long LMEffectiveSKU;
    /**
     * Double fields hold binary floating-point values, so sums can drift: adding 0.1 and 0.2 gives
     * 0.30000000000000004, and equality checks on these values need a tolerance.
     */
    private double CCateCloseV;
    /**
     * The Add, Re and unprefixed variants of the effective, invalid and total counts are separate
     * fields, and nothing here keeps them consistent with each other.
     */
    private int AddEffectiveSKU;
    private long ACateSKU;
    private int ReInvalidSKU;
    /**
     * An int count tops out at 2147483647, so summing two int fields such as AddTotalSKU and
     * ReTotalSKU in int arithmetic can wrap: 2000000000 + 200000000 gives -2094967296. Widen to
     * long first.
     */
    private int AddTotalSKU;
    private int BCateLessSSKU;
    private int LessStockSKU;
    private double QADaySProRate;
    private double FoodCloseV;
    /**
     * NoSaleSKU is long while LessStockSKU is int, so the per-condition counts do not share one
     * type either.
     */
    private long NoSaleSKU;
    private double ACateProRate;
    private long TotalSKU;
    private double NoSaleProRate;
    /**
     * The StockDay fields for Fresh, GM, Other and Food are doubles, so fractional values such as
     * 3.5 are kept without rounding.
     */
    private double FreshStockDay;
    private double GMStockDay;
    private int ReEffectiveSKU;
    /**
     * Within one letter group the types also differ: CCateSKU is long, but CCateInvalidSKU,
     * CCateLessSSKU and CCateMoreSSKU are int.
     */
    private long CCateSKU;
    private double LessStockProRate;
    /**
     * The LM-prefixed fields sit beside unprefixed counterparts: LMSaleValue and SaleValue,
     * LMCuSaleValue and CuSaleValue, and LMCloseCostV and CloseCostV. Each member of a pair is set
     * independently.
     */
    private double LMSaleValue;
    private double MoreSProRate;
    /**
     * MoreStockSKU is long and LessStockSKU is int, so reading both into one variable needs a
     * long.
     */
    private long MoreStockSKU;
    private double CCateProRate;
    private double BCateCloseV;
    private double BCateProRate;
    private double LMCuSaleValue;
    private double OtherCloseV;
    private double FreshCloseV;
    private double DPCloseCostV;
    private int CCateLessSSKU;
    private int NegStockSKU;
    private double LMEffectScore;
    private long EffectiveSKU;
    private double ACateCloseV;
    private double LMCloseCostV;
    private double OtherStockDay;
    private double DPRate;
    private int ReTotalSKU;
    private int ACateLessSSKU;
    private double CuSaleValue;
    private double NegStockProRate;
    private double FoodStockDay;
    private int CCateMoreSSKU;
    private double EffectScore;
    private int BCateMoreSSKU;
    private int InvalidSKU;
    /**
     * HDProRate is the only field whose setter parameter differs in case from the field name.
     */
    private double HDProRate;
    private double CloseCostV;
    private int LMInvalidSKU;
    private long BCateSKU;
    private int QADayStockSKU;
    private double GMCloseV;
    private double SaleGroRate;
    private int AddInvalidSKU;
    private double NegPProRate;
    private int CCateInvalidSKU;
    private int NegProfitSKU;
    /**
     * HealthDegree is a double with no range check here, so whatever value is supplied is stored
     * unchanged.
     */
    private double HealthDegree;
    /**
     * LMTotalSKU is long and LMInvalidSKU is int, matching the mixed typing of TotalSKU and
     * InvalidSKU.
     */
    private long LMTotalSKU;
    private double SaleValue;

    /**
     * Under the JavaBeans naming rule, a name whose first two letters after get are capitals keeps
     * them, so getLMEffectiveSKU exposes property LMEffectiveSKU while getAddEffectiveSKU exposes
     * addEffectiveSKU. Tools that bind by accessor expect those spellings, not the field names.
     */
    public long getLMEffectiveSKU() {
        return LMEffectiveSKU;
    }

    /**
     * Setters store the argument without validation, so a negative count, NaN or infinity is kept
     * as given.
     */
    public void setLMEffectiveSKU(long LMEffectiveSKU) {
        this.LMEffectiveSKU = LMEffectiveSKU;
    }

    public double getCCateCloseV() {
        return CCateCloseV;
    }

    public void setCCateCloseV(double CCateCloseV) {
        this.CCateCloseV = CCateCloseV;
    }

    /**
     * This property is named addEffectiveSKU, with a lower-case a, because only its first letter
     * is a capital.
     */
    public int getAddEffectiveSKU() {
        return AddEffectiveSKU;
    }

    public void setAddEffectiveSKU(int AddEffectiveSKU) {
        this.AddEffectiveSKU = AddEffectiveSKU;
    }

    public long getACateSKU() {
        return ACateSKU;
    }

    public void setACateSKU(long ACateSKU) {
        this.ACateSKU = ACateSKU;
    }

    public int getReInvalidSKU() {
        return ReInvalidSKU;
    }

    public void setReInvalidSKU(int ReInvalidSKU) {
        this.ReInvalidSKU = ReInvalidSKU;
    }

    public int getAddTotalSKU() {
        return AddTotalSKU;
    }

    public void setAddTotalSKU(int AddTotalSKU) {
        this.AddTotalSKU = AddTotalSKU;
    }

    public int getBCateLessSSKU() {
        return BCateLessSSKU;
    }

    public void setBCateLessSSKU(int BCateLessSSKU) {
        this.BCateLessSSKU = BCateLessSSKU;
    }

    public int getLessStockSKU() {
        return LessStockSKU;
    }

    public void setLessStockSKU(int LessStockSKU) {
        this.LessStockSKU = LessStockSKU;
    }

    public double getQADaySProRate() {
        return QADaySProRate;
    }

    public void setQADaySProRate(double QADaySProRate) {
        this.QADaySProRate = QADaySProRate;
    }

    public double getFoodCloseV() {
        return FoodCloseV;
    }

    public void setFoodCloseV(double FoodCloseV) {
        this.FoodCloseV = FoodCloseV;
    }

    public long getNoSaleSKU() {
        return NoSaleSKU;
    }

    public void setNoSaleSKU(long NoSaleSKU) {
        this.NoSaleSKU = NoSaleSKU;
    }

    public double getACateProRate() {
        return ACateProRate;
    }

    public void setACateProRate(double ACateProRate) {
        this.ACateProRate = ACateProRate;
    }

    /**
     * getTotalSKU exposes property totalSKU. Nothing derives it from the effective and invalid
     * counts, so it need not equal their sum.
     */
    public long getTotalSKU() {
        return TotalSKU;
    }

    public void setTotalSKU(long TotalSKU) {
        this.TotalSKU = TotalSKU;
    }

    public double getNoSaleProRate() {
        return NoSaleProRate;
    }

    public void setNoSaleProRate(double NoSaleProRate) {
        this.NoSaleProRate = NoSaleProRate;
    }

    public double getFreshStockDay() {
        return FreshStockDay;
    }

    public void setFreshStockDay(double FreshStockDay) {
        this.FreshStockDay = FreshStockDay;
    }

    public double getGMStockDay() {
        return GMStockDay;
    }

    public void setGMStockDay(double GMStockDay) {
        this.GMStockDay = GMStockDay;
    }

    public int getReEffectiveSKU() {
        return ReEffectiveSKU;
    }

    public void setReEffectiveSKU(int ReEffectiveSKU) {
        this.ReEffectiveSKU = ReEffectiveSKU;
    }

    public long getCCateSKU() {
        return CCateSKU;
    }

    public void setCCateSKU(long CCateSKU) {
        this.CCateSKU = CCateSKU;
    }

    public double getLessStockProRate() {
        return LessStockProRate;
    }

    public void setLessStockProRate(double LessStockProRate) {
        this.LessStockProRate = LessStockProRate;
    }

    public double getLMSaleValue() {
        return LMSaleValue;
    }

    public void setLMSaleValue(double LMSaleValue) {
        this.LMSaleValue = LMSaleValue;
    }

    public double getMoreSProRate() {
        return MoreSProRate;
    }

    public void setMoreSProRate(double MoreSProRate) {
        this.MoreSProRate = MoreSProRate;
    }

    public long getMoreStockSKU() {
        return MoreStockSKU;
    }

    public void setMoreStockSKU(long MoreStockSKU) {
        this.MoreStockSKU = MoreStockSKU;
    }

    public double getCCateProRate() {
        return CCateProRate;
    }

    public void setCCateProRate(double CCateProRate) {
        this.CCateProRate = CCateProRate;
    }

    public double getBCateCloseV() {
        return BCateCloseV;
    }

    public void setBCateCloseV(double BCateCloseV) {
        this.BCateCloseV = BCateCloseV;
    }

    public double getBCateProRate() {
        return BCateProRate;
    }

    public void setBCateProRate(double BCateProRate) {
        this.BCateProRate = BCateProRate;
    }

    public double getLMCuSaleValue() {
        return LMCuSaleValue;
    }

    public void setLMCuSaleValue(double LMCuSaleValue) {
        this.LMCuSaleValue = LMCuSaleValue;
    }

    public double getOtherCloseV() {
        return OtherCloseV;
    }

    public void setOtherCloseV(double OtherCloseV) {
        this.OtherCloseV = OtherCloseV;
    }

    public double getFreshCloseV() {
        return FreshCloseV;
    }

    public void setFreshCloseV(double FreshCloseV) {
        this.FreshCloseV = FreshCloseV;
    }

    public double getDPCloseCostV() {
        return DPCloseCostV;
    }

    public void setDPCloseCostV(double DPCloseCostV) {
        this.DPCloseCostV = DPCloseCostV;
    }

    public int getCCateLessSSKU() {
        return CCateLessSSKU;
    }

    public void setCCateLessSSKU(int CCateLessSSKU) {
        this.CCateLessSSKU = CCateLessSSKU;
    }

    /**
     * NegStockSKU is an int like NegProfitSKU, and both read 0 when never set.
     */
    public int getNegStockSKU() {
        return NegStockSKU;
    }

    public void setNegStockSKU(int NegStockSKU) {
        this.NegStockSKU = NegStockSKU;
    }

    /**
     * LMEffectScore and EffectScore are independent doubles, and no method compares them or
     * computes a change between them.
     */
    public double getLMEffectScore() {
        return LMEffectScore;
    }

    public void setLMEffectScore(double LMEffectScore) {
        this.LMEffectScore = LMEffectScore;
    }

    public long getEffectiveSKU() {
        return EffectiveSKU;
    }

    public void setEffectiveSKU(long EffectiveSKU) {
        this.EffectiveSKU = EffectiveSKU;
    }

    public double getACateCloseV() {
        return ACateCloseV;
    }

    public void setACateCloseV(double ACateCloseV) {
        this.ACateCloseV = ACateCloseV;
    }

    public double getLMCloseCostV() {
        return LMCloseCostV;
    }

    public void setLMCloseCostV(double LMCloseCostV) {
        this.LMCloseCostV = LMCloseCostV;
    }

    public double getOtherStockDay() {
        return OtherStockDay;
    }

    public void setOtherStockDay(double OtherStockDay) {
        this.OtherStockDay = OtherStockDay;
    }

    /**
     * DPRate, DPCloseCostV and CloseCostV are separate doubles that this class does not link.
     */
    public double getDPRate() {
        return DPRate;
    }

    public void setDPRate(double DPRate) {
        this.DPRate = DPRate;
    }

    public int getReTotalSKU() {
        return ReTotalSKU;
    }

    public void setReTotalSKU(int ReTotalSKU) {
        this.ReTotalSKU = ReTotalSKU;
    }

    public int getACateLessSSKU() {
        return ACateLessSSKU;
    }

    public void setACateLessSSKU(int ACateLessSSKU) {
        this.ACateLessSSKU = ACateLessSSKU;
    }

    public double getCuSaleValue() {
        return CuSaleValue;
    }

    public void setCuSaleValue(double CuSaleValue) {
        this.CuSaleValue = CuSaleValue;
    }

    public double getNegStockProRate() {
        return NegStockProRate;
    }

    public void setNegStockProRate(double NegStockProRate) {
        this.NegStockProRate = NegStockProRate;
    }

    public double getFoodStockDay() {
        return FoodStockDay;
    }

    public void setFoodStockDay(double FoodStockDay) {
        this.FoodStockDay = FoodStockDay;
    }

    public int getCCateMoreSSKU() {
        return CCateMoreSSKU;
    }

    public void setCCateMoreSSKU(int CCateMoreSSKU) {
        this.CCateMoreSSKU = CCateMoreSSKU;
    }

    public double getEffectScore() {
        return EffectScore;
    }

    public void setEffectScore(double EffectScore) {
        this.EffectScore = EffectScore;
    }

    public int getBCateMoreSSKU() {
        return BCateMoreSSKU;
    }

    public void setBCateMoreSSKU(int BCateMoreSSKU) {
        this.BCateMoreSSKU = BCateMoreSSKU;
    }

    public int getInvalidSKU() {
        return InvalidSKU;
    }

    public void setInvalidSKU(int InvalidSKU) {
        this.InvalidSKU = InvalidSKU;
    }

    public double getHDProRate() {
        return HDProRate;
    }

    /**
     * The parameter is named hdProRate, but the property name still comes from the method name,
     * HDProRate, and the assignment writes the HDProRate field.
     */
    public void setHDProRate(double hdProRate) {
        this.HDProRate = hdProRate;
    }

    public double getCloseCostV() {
        return CloseCostV;
    }

    public void setCloseCostV(double CloseCostV) {
        this.CloseCostV = CloseCostV;
    }

    public int getLMInvalidSKU() {
        return LMInvalidSKU;
    }

    public void setLMInvalidSKU(int LMInvalidSKU) {
        this.LMInvalidSKU = LMInvalidSKU;
    }

    public long getBCateSKU() {
        return BCateSKU;
    }

    public void setBCateSKU(long BCateSKU) {
        this.BCateSKU = BCateSKU;
    }

    public int getQADayStockSKU() {
        return QADayStockSKU;
    }

    public void setQADayStockSKU(int QADayStockSKU) {
        this.QADayStockSKU = QADayStockSKU;
    }

    public double getGMCloseV() {
        return GMCloseV;
    }

    public void setGMCloseV(double GMCloseV) {
        this.GMCloseV = GMCloseV;
    }

    /**
     * SaleGroRate is stored as given and is not computed here from SaleValue and LMSaleValue.
     */
    public double getSaleGroRate() {
        return SaleGroRate;
    }

    public void setSaleGroRate(double SaleGroRate) {
        this.SaleGroRate = SaleGroRate;
    }

    public int getAddInvalidSKU() {
        return AddInvalidSKU;
    }

    public void setAddInvalidSKU(int AddInvalidSKU) {
        this.AddInvalidSKU = AddInvalidSKU;
    }

    public double getNegPProRate() {
        return NegPProRate;
    }

    public void setNegPProRate(double NegPProRate) {
        this.NegPProRate = NegPProRate;
    }

    public int getCCateInvalidSKU() {
        return CCateInvalidSKU;
    }

    public void setCCateInvalidSKU(int CCateInvalidSKU) {
        this.CCateInvalidSKU = CCateInvalidSKU;
    }

    public int getNegProfitSKU() {
        return NegProfitSKU;
    }

    public void setNegProfitSKU(int NegProfitSKU) {
        this.NegProfitSKU = NegProfitSKU;
    }

    public double getHealthDegree() {
        return HealthDegree;
    }

    public void setHealthDegree(double HealthDegree) {
        this.HealthDegree = HealthDegree;
    }

    public long getLMTotalSKU() {
        return LMTotalSKU;
    }

    public void setLMTotalSKU(long LMTotalSKU) {
        this.LMTotalSKU = LMTotalSKU;
    }

    public double getSaleValue() {
        return SaleValue;
    }

    /**
     * Data declares no constructor, so only the implicit no-arg one exists. Instances start with
     * all zeros and are filled through these setters.
     */
    public void setSaleValue(double SaleValue) {
        this.SaleValue = SaleValue;
    }

}
